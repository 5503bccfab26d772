/*
 * Fetches the user in a background-capable coroutine while, in parallel, a main-thread coroutine
 * inflates the header binding and fills it once the user arrives. A third main-thread coroutine
 * waits for that binding and shows it in a dialog. If the fetch throws, each await rethrows it and
 * no dialog appears.
 */
package app.tweet.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.solvonex.mowen.albatross.R
import app.binding2.UserHeaderBase as DialogUserInfoBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.misc.LinkUtils

// Loads the user and shows their info in a dialog
suspend fun CoroutineScope.profileLongClick(presenter: TweetPresenter, username: String) {
    with(presenter) {
        analytics.logEvent("row_profile", "long")

        // Runs on the scope's own dispatcher, not on Main, so the lookup does not hold up view
        // work.
        val userObject = async {
            LinkUtils.client.getUserByUsername(username)
        }

        // Inflation stays on Main because it creates views; awaiting the user suspends without
        // blocking that thread.
        val bindingObject = async(Dispatchers.Main) {
            val inflater = LayoutInflater.from(activity)
            val view = LinearLayout(activity)
            DialogUserInfoBinding.inflate(inflater, view, false).also {
                it.setUser(userObject.await())
            }
        }

        launch(Dispatchers.Main) {
            val builder = AlertDialog.Builder(presenter.activity)
                    .setView(bindingObject.await().root)
                    .show()

            // Clears the window's default background so only the inflated view's own background
            // shows.
            builder.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
