/*
 * Hands the current text and media to ImageTweetService as intent extras, then emits true on the
 * finished flow.
 */
package app.compose

import android.content.Intent
import android.os.Build
import app.misc.createNotificationChannels
import com.solvonex.mowen.albatross.compose.ImageTweetService
import kotlinx.coroutines.flow.MutableStateFlow

internal class ImageUploadCoroutine(private val presenter: ComposePresenter, private val finished: MutableStateFlow<Boolean?>) {

    suspend operator fun invoke() {
        val intent = Intent(presenter.context, ImageTweetService::class.java)
        intent.putExtra("TEXT", presenter.viewModel.currentText)
        intent.putExtra("IMAGES", presenter.viewModel.media.toTypedArray())
        // From Android O the service starts as a foreground service, which needs its notification
        // channels to exist first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            presenter.context.createNotificationChannels()
            presenter.context.startForegroundService(intent)
        } else {
            presenter.context.startService(intent)
        }

        // Emitted once the service start is requested, not when the upload completes.
        finished.emit(true)
    }
}
