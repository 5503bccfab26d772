/*
 * Fetches an image URL with Coil's shared image loader, suspending until the request completes,
 * and returns the drawable as a Bitmap.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.request.ImageRequest
import java.lang.ref.WeakReference

suspend fun DownloadImage(
  context: WeakReference<Context>,
  imageUrl: String
): Bitmap {
  // The weak reference must still hold a Context; if it was cleared, the non-null assertion
  // throws.
  val request = ImageRequest.Builder(context.get()!!).apply {
    data(imageUrl)
  }.build()

  val result = Coil.imageLoader(request.context).execute(request)
  return result.drawable!!.toBitmap()
}
