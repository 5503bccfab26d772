package com.solvonex.mowen.albatross.timeline

import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solvonex.mowen.albatross.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Ends the timeline's pull to refresh once the update is over; a failed update is reported. */
class RefreshFailureHandler(private val fragment: TimelineFragment, private val layout: SwipeRefreshLayout) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        fragment.launch(Dispatchers.Main) {
            layout.isRefreshing = false
            if (cause != null && cause !is CancellationException) {
                Toast.makeText(layout.context, R.string.error_refresh_timeline, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
