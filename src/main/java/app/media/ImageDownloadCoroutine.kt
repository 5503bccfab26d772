/*
 * Saves the image at a URL to storage. It fetches a bitmap off the main thread, re-encodes it as
 * PNG bytes and passes them to saveMedia with kind 3. A success or failure toast is then posted on
 * the main thread through the given scope.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import app.misc.saveMedia
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.media.MediaViewModel
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun downloadImage(scope: CoroutineScope, activityRef: WeakReference<Context>, viewModel: MediaViewModel, url: String) {
    // If the context has been collected, the function returns without any download or toast.
    val activity = activityRef.get() ?: return

    try {
        // A null or non-Bitmap result makes this cast throw, which lands in the catch block and
        // shows the failure toast.
        val bitmap = withContext(Dispatchers.Default) { fetchBitmap(activityRef, url) } as Bitmap

        val bos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
        val data: ByteArray = bos.toByteArray()

        saveMedia(activity, data, 3)
        bos.close()

        scope.launch(Dispatchers.Main) {
            Toast.makeText(activity, R.string.status_successful_download, Toast.LENGTH_SHORT)
                .show()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        scope.launch(Dispatchers.Main) {
            Toast.makeText(activity, R.string.status_failed_download, Toast.LENGTH_SHORT).show()
        }
    }
}
