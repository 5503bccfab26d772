/*
 * Downloads a video's bytes off the main thread and stores them through saveMedia with kind 2. A
 * success or failure toast is then posted on the main thread through the given scope.
 */
package app.media

import android.content.Context
import android.widget.Toast
import app.misc.saveMedia
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.media.MediaViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun downloadVideo(scope: CoroutineScope, context: Context, viewModel: MediaViewModel, url: String) {
    try {
        // A null or non-ByteArray result makes the cast throw, which is caught and shows the
        // failure toast.
        val dt = withContext(Dispatchers.Default) { downloadVideoBytes(url) } as ByteArray

        saveMedia(context, dt, 2)
        scope.launch(Dispatchers.Main) {
            Toast.makeText(context, R.string.status_successful_download, Toast.LENGTH_SHORT)
                .show()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        scope.launch(Dispatchers.Main) {
            Toast.makeText(context, R.string.status_failed_download, Toast.LENGTH_SHORT).show()
        }
    }
}
