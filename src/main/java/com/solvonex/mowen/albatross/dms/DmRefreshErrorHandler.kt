package com.solvonex.mowen.albatross.dms

import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solvonex.mowen.albatross.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Ends the inbox's pull to refresh once the fetch is over; a failed fetch is reported. */
class DmRefreshErrorHandler(private val fragment: DmInboxFragment, private val layout: SwipeRefreshLayout) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        fragment.launch(Dispatchers.Main) {
            layout.isRefreshing = false
            if (cause != null && cause !is CancellationException) {
                Toast.makeText(layout.context, R.string.error_refresh_messages, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
