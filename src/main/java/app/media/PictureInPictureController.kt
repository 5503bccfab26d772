/*
 * Ties picture-in-picture and image lookup to a MediaActivity's video player layout. A tap on the
 * thumbnail triggers the activity's back action. currentImageUrl reports the URL of the first
 * visible row in the images list. enterPictureInPictureMode asks for a 16:9 window on API 26 and
 * above, and uses the parameterless call below that.
 */
package app.media

import android.app.PictureInPictureParams
import android.os.Build
import android.util.Rational
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.VideoPlayerBinding
import app.ui2.ScopedContext
import com.solvonex.mowen.albatross.media.MediaActivity
import com.solvonex.mowen.albatross.media.MediaViewModel

class PictureInPictureController(
    context: MediaActivity,
    private val binding: VideoPlayerBinding,
    @JvmField val viewModel: MediaViewModel
) : ScopedContext(context) {

    val currentImageUrl: String
        get() {
            // Accessing this property throws unless viewModel.url is exactly "picture".
            if (viewModel.url != "picture") {
                throw IllegalStateException("Current media is not of type image")
            }

            val adapter = binding.imagesList.adapter as ZoomImageAdapter
            val layoutManager = binding.imagesList.layoutManager as LinearLayoutManager
            // This returns NO_POSITION (-1) when no row is visible. Any exception from getItem is
            // caught below and yields an empty string.
            val position = layoutManager.findFirstVisibleItemPosition()

            try {
                // A null item also gives an empty string.
                return adapter.getItem(position) as String? ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ""
        }

    init {
        binding.thumbnail.setOnClickListener {
            context.onBackPressed()
        }
    }

    fun enterPictureInPictureMode() {
        // PictureInPictureParams and the aspect-ratio overload exist only from API 26 (O).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.enterPictureInPictureMode(
                PictureInPictureParams.Builder()
                    .setAspectRatio(Rational(16, 9))
                    .build()
            )
        } else {
            activity.enterPictureInPictureMode()
        }
    }
}
