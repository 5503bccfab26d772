/*
 * Loads a URL into the holder's zoomable image view by one of two paths. URLs containing
 * "ton.twitter.com" are fetched as raw bytes through the shared link client and decoded into a
 * mutable bitmap. Every other URL goes through Coil's image loader, and the resulting drawable is
 * converted to a bitmap. An exception thrown while this function runs shows a short toast and
 * prints the stack trace.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.Toast
import app.misc.LinkUtils
import app.util.drawableToBitmap
import coil.imageLoader
import coil.request.ImageRequest
import com.davemorrissey.labs.subscaleview.ImageSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun ZoomImageAdapter.ZoomImageViewHolder.bindImage(url: String) {
    try {
        if (url.contains("ton.twitter.com")) {
            // This branch only launches a coroutine on the holder's scope and returns at once. The
            // fetch runs on the client's dispatcher, and decoding and setImage run back on the
            // main thread.
            scope.launch(Dispatchers.Main) {
                val stream = withContext(LinkUtils.client.defaultDispatcher) {
                    LinkUtils.client.fetchDirectMessageImage(url)
                }
                // A null result leaves the image view unchanged.
                stream?.let {
                    binding.image.setImage(
                        ImageSource.bitmap(
                            BitmapFactory.decodeByteArray(stream, 0, it.size, BitmapFactory.Options().apply {
                                inMutable = true
                            })
                        )
                    )
                }
            }
        } else {
            val request = ImageRequest.Builder(binding.root.context).data(url).build()

            var loader = request.context.imageLoader
            // execute suspends until Coil finishes the request, so this branch returns with the
            // image already set.
            val drawable = (loader.execute(request)).drawable

            binding.image.setImage(
                ImageSource.bitmap(drawable?.drawableToBitmap()
                    ?: Bitmap.createBitmap(0, 0, Bitmap.Config.ARGB_8888)))

        }
    } catch (e: Exception) {
        Toast.makeText(binding.root.context, "Failed to load, check your internet connection.",
            Toast.LENGTH_SHORT).show()
        e.printStackTrace()
    }
}
