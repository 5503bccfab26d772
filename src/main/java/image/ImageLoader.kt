package image

import android.widget.ImageView
import app.binding.setAvatar

/** Loads images into the app's views. */
object ImageLoader {
    /** Loads a user's avatar into [view]. */
    fun load(view: ImageView, url: String?) = view.setAvatar(url)
}
