/*
 * Handles taps on a picture inside a MediaView or MiniMediaView using a two-state mode tag. While
 * the tag is "Load", a tap loads link into image and switches the tag to "Open". While it is
 * "Open", a tap starts MediaActivity with the URL list, position and a "picture" type, using a
 * shared-element scene transition. type only selects which view class container is cast to; both
 * branches otherwise act the same.
 */
package app.media

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.binding.setPicture
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.media.MediaActivity
import com.solvonex.mowen.albatross.media.MediaView
import com.solvonex.mowen.albatross.media.MiniMediaView

/**
 * The mode tag is read from the clicked view but written to image, so a later tap reaches the Open
 * branch only when the clicked view carries the updated tag.
 */
internal class MediaClickListener(
    private val container: FrameLayout,
    private val image: ImageView,
    private val link: String,
    private val urls: List<String>,
    private val position: Int,
    private val type: Int, // 0 -> MediaView, 1 -> MiniMediaView
) : View.OnClickListener {

    /** A picture of a MediaView (type 0). */
    constructor(container: MediaView, image: ImageView, urlClicked: String, urls: List<String>, position: Int) :
            this(container, image, urlClicked, urls, position, 0)

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Throws ClassCastException if a type-0 listener was given a container that is not
                // a MediaView.
                val view = container as MediaView
                // Tags are compared with equals, so a missing tag or any other value makes the tap
                // do nothing.
                if (v.getTag(R.integer.id_photos_mode) == "Open") {
                    view.context.startActivity(
                        Intent(view.context, MediaActivity::class.java).apply {
                                // The list is sent as a String array along with this listener's
                                // position.
                                putExtra("URLS", urls.toTypedArray())
                                putExtra("POSITION", position)
                                putExtra("TYPE", "picture")
                            },
                        ActivityOptions.makeSceneTransitionAnimation(view.context as Activity).toBundle()
                    )
                } else if (v.getTag(R.integer.id_photos_mode) == "Load") {
                    // Setting "Open" after loading means the next tap opens the viewer instead of
                    // reloading.
                    image.setPicture(link)
                    image.setTag(R.integer.id_photos_mode, "Open")
                }
            }

            else -> {
                // Every type other than 0 lands here, not only 1, and needs the container to be a
                // MiniMediaView.
                val view = container as MiniMediaView
                if (v.getTag(R.integer.id_photos_mode) == "Open") {
                    view.context.startActivity(
                        Intent(view.context, MediaActivity::class.java).apply {
                                putExtra("URLS", urls.toTypedArray())
                                putExtra("POSITION", position)
                                putExtra("TYPE", "picture")
                            },
                        ActivityOptions.makeSceneTransitionAnimation(view.context as Activity).toBundle()
                    )
                } else if (v.getTag(R.integer.id_photos_mode) == "Load") {
                    image.setPicture(link)
                    image.setTag(R.integer.id_photos_mode, "Open")
                }
            }
        }
    }

}
