/*
 * Starts the reply upload in a separate service and then signals the caller through a flow. The
 * reply text, the picked media and the replied-to tweet's id travel in the service intent, and
 * uploadFlow becomes true afterwards in every case.
 */
package app.compose

import android.content.Intent
import android.os.Build
import app.misc.createNotificationChannels
import com.solvonex.mowen.albatross.compose.ImageTweetService
import kotlinx.coroutines.flow.MutableStateFlow

suspend fun imageUploadJob(presenter: ReplyPresenter, uploadFlow: MutableStateFlow<Boolean?>) {
    try {
        val imageServiceIntent = Intent(presenter.activity, ImageTweetService::class.java)

        try {
            // The text is "@" plus the tweet's tag, a space, then the typed text. tweet!! throws
            // if there is no tweet, and that is caught below.
            imageServiceIntent.putExtra(
                "TEXT",
                "@${presenter.viewModel.tweet!!.tag} ${presenter.viewModel.currentText}"
            )
            imageServiceIntent.putExtra("IMAGES", presenter.viewModel.media.toTypedArray())
            imageServiceIntent.putExtra("REPLY_ID", presenter.viewModel.tweet!!.id)
            // From API 26 the notification channels must exist before a foreground service can
            // start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannels(presenter.activity)
                presenter.activity.startForegroundService(imageServiceIntent)
            } else {
                presenter.activity.startService(imageServiceIntent)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Runs even when starting the service threw, because both catches only print the error.
    uploadFlow.emit(true)
}

/** imageUploadJob under the name the reply coroutine calls it by. */
suspend fun ImageUploadJob(presenter: ReplyPresenter, uploadFlow: MutableStateFlow<Boolean?>) = imageUploadJob(presenter, uploadFlow)
