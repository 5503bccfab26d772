/*
 * Downloads an image on Dispatchers.Default, then writes it as a PNG under
 * Albatross.albatrossCacheDir. Afterwards it passes the view model's url, not the file path, to
 * the callback.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.media.MediaViewModel
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SaveShareableImage(
  mediaViewModel: MediaViewModel,
  context: WeakReference<Context>,
  imageUrl: String,
  callback: (url: String) -> Unit
) {
  val bytes = withContext(Dispatchers.Default) {
    DownloadImage(context, imageUrl)
  }

  val saveFolder = File(Albatross.albatrossCacheDir, "images")
  saveFolder.mkdir()
  // The file name is fixed, so each call overwrites the previously shared image.
  val filename = "${saveFolder}/image_sharing.png"
  val out = FileOutputStream(filename)
  // PNG is lossless, so the quality value 100 has no effect here.
  bytes.compress(Bitmap.CompressFormat.PNG, 100, out)
  out.close()

  callback(mediaViewModel.url)
}
