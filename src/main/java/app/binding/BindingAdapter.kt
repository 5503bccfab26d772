/*
 * Binds data to views: it loads images into ImageViews through Coil, or through client for
 * ton.twitter.com URLs, and shows or hides media slots, polls and count text. It also tints
 * buttons and navigation views with a contrasting color, sets legacy fullscreen flags and places
 * guidelines. The setters setPicture, setAvatar and setRoundedAvatar store the loaded URL under
 * the R.integer.tag_photo_url view tag, so rebinding the same URL is skipped. When
 * Albatross.dataSaver is on, Coil requests are built with network access disabled.
 * setRoundedPicture and the ton.twitter.com path need a view context that is a CoroutineScope.
 */
@file:JvmName("BindingAdapter")

package app.binding

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.WindowCompat
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import androidx.constraintlayout.widget.Guideline
import com.commit451.elasticdragdismisslayout.ElasticDragDismissFrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.compose.UploadMedia
import com.solvonex.mowen.albatross.poll.PollData
import com.solvonex.mowen.albatross.poll.PollView
import app.misc.client
import app.misc.MediaUtilsKt.loadThumbnail
import app.misc.toContrastColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Pairs each child with the media at the same index, so 2 medias in 4 children shows children 0
 * and 1 and hides and clears 2 and 3. A null list leaves the layout unchanged, and every child
 * must be an ImageView or the cast throws.
 */
fun bindUploadMedia(view: ConstraintLayout, medias: List<UploadMedia>?) {
    medias ?: return

    val childCount = view.childCount

    for (i in 0 until childCount) {
        val child = view.getChildAt(i)
        if (medias.size > i) {
            child.visibility = View.VISIBLE
            // MP4 entries get a thumbnail from loadThumbnail on the calling thread; every other
            // type is loaded asynchronously by Coil.
            if (medias[i].mimeType == "video/mp4") {
                val mediaUri = medias[i].uri
                (child as ImageView).setImageBitmap(
                    loadThumbnail(
                        view.context,
                        mediaUri
                    )
                )
            } else {
                val mediaUri = medias[i].uri
                val imageView = child as ImageView
                val imageLoader = Coil.imageLoader(imageView.context)
                val builder = ImageRequest.Builder(imageView.context)
                builder.data(mediaUri)
                builder.target(imageView)
                imageLoader.enqueue(builder.build())
            }
        } else {
            child.visibility = View.GONE
            (child as ImageView).setImageDrawable(null)
        }
    }
}

/**
 * The tag check skips work when the view already shows this URL, which happens often with recycled
 * views. A failure, including a context that is not a CoroutineScope, is printed rather than
 * thrown.
 */
fun ImageView.setPicture(url: String?) {

    url ?: return

    try {
        if (getTag(R.integer.tag_photo_url) != url) {
            if (url.contains("ton.twitter.com")) {
                (context as CoroutineScope).launch(Dispatchers.Main) {
                    // For these URLs the tag is set only after bytes arrive. A null result leaves
                    // the old image and tag in place, so a later call with the same URL tries
                    // again.
                    val bytes = client.getDMImage(url)
                    if (bytes != null) {
                        setImageBitmap(null)
                        setTag(R.integer.tag_photo_url, url)

                        val options = BitmapFactory.Options()
                        options.inMutable = true
                        val bitmapFromUrl2 =
                            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                        setImageBitmap(bitmapFromUrl2)
                    }
                }
            } else {
                // Clearing the view before enqueueing keeps a recycled view from showing its
                // previous image while the new one loads.
                setImageBitmap(null)
                setTag(R.integer.tag_photo_url, url)
                val imageLoader = Coil.imageLoader(context)
                val builder = ImageRequest.Builder(context)
                builder.data(url)
                builder.target(this)
                builder.crossfade(true)
                // With networkCachePolicy DISABLED, Coil can serve the image only from its caches
                // and never fetches it from the network.
                if (Albatross.dataSaver) {
                    builder.networkCachePolicy(CachePolicy.DISABLED)
                }
                imageLoader.enqueue(builder.build())
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Works the same way as setPicture, but it crops to a circle, shows the unloaded-contact
 * placeholder, does not crossfade and has no special ton.twitter.com path.
 */
fun ImageView.setAvatar(url: String?) {

    url ?: return

    try {
        if (getTag(R.integer.tag_photo_url) != url) {
            setImageBitmap(null)
            setTag(R.integer.tag_photo_url, url)

            val imageLoader = Coil.imageLoader(context)
            val builder = ImageRequest.Builder(context)
            builder.data(url)
            builder.target(this)
            builder.crossfade(false)
            builder.placeholder(R.drawable.ic_unloaded_contact)
            builder.transformations(CircleCropTransformation())
            if (Albatross.dataSaver) {
                builder.networkCachePolicy(CachePolicy.DISABLED)
            }
            imageLoader.enqueue(builder.build())
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun ImageView.setBanner(url: String?) = setPicture(url)

fun ImageView.loadAvatar(url: String?) = setAvatar(url)

/**
 * Has no tag check, so every call loads again. The request runs on the Default dispatcher, the
 * drawable is turned into a bitmap, and the rounded drawable is built on Main. A null drawable
 * leaves the view unchanged. The CoroutineScope cast sits outside the try, so a context of another
 * type throws to the caller.
 */
fun ImageView.setRoundedPicture(url: String?) {

    url ?: return

    (context as CoroutineScope).launch(Dispatchers.Default) {
        try {
            val imageLoader = Coil.imageLoader(context)
            val builder = ImageRequest.Builder(context)
            builder.data(url)
            val request = builder.build()
            val result = imageLoader.execute(request)

            result.drawable?.let {
                val bitmap = it.toBitmap()
                launch(Dispatchers.Main) {
                    val drawable =
                        RoundedBitmapDrawableFactory.create(context.resources, bitmap)
                    // Apply a 20px corner radius
                    drawable.cornerRadius = 20.0f
                    setImageDrawable(drawable)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Same as setAvatar except that the circle-cropped image crossfades in.
 */
fun ImageView.setRoundedAvatar(url: String?) {

    url ?: return

    try {
        if (getTag(R.integer.tag_photo_url) != url) {
            setImageBitmap(null)
            setTag(R.integer.tag_photo_url, url)
            val imageLoader = Coil.imageLoader(context)
            val builder = ImageRequest.Builder(context)
            builder.data(url)
            builder.target(this)
            builder.crossfade(true)
            builder.placeholder(R.drawable.ic_unloaded_contact)
            builder.transformations(CircleCropTransformation())
            if (Albatross.dataSaver) {
                builder.networkCachePolicy(CachePolicy.DISABLED)
            }
            imageLoader.enqueue(builder.build())
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Acts only when the argument is false; true leaves the window as it is. On API 30 and up it hides
 * the navigation bars through the insets controller and lets content draw behind the system bars,
 * which needs an Activity context. Older versions set the immersive-sticky UI flags.
 */
fun ElasticDragDismissFrameLayout.setFullscreen(fullscreen: Boolean) {
    if (!fullscreen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController?.let {
                SystemBars.setBarsBehavior(it)
                it.hide(WindowInsets.Type.navigationBars())
            }
            (context as Activity).window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        } else {
            systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }
}

/**
 * A button with no background tint list keeps its colors. Otherwise its default tint color is
 * passed to toContrastColor, and the result colors both the text and the icon.
 */
fun MaterialButton.tintButton() {
    val tint = supportBackgroundTintList
    if (tint != null) {
        val color = tint.defaultColor.toContrastColor()
        setTextColor(color)
        iconTint = ColorStateList.valueOf(color)
    }
}

/** Data-binding calls it on views typed View; only a MaterialButton (the FAB's kind too) has a tint to follow. */
fun View.tintButton() {
    (this as? MaterialButton)?.tintButton()
}

/** The FAB's text and icon follow its tint, as tintButton does for other buttons. */
fun ExtendedFloatingActionButton.setupFab() = tintButton()

/**
 * Only the item text follows the contrast of the default background tint; icons are left
 * unchanged.
 */
fun NavigationView.tintNavigationView() {
    val tint = backgroundTintList
    if (tint != null) {
        val color = tint.defaultColor.toContrastColor()
        itemTextColor = ColorStateList.valueOf(color)
    }
}

/**
 * Any percent at or below 0.05 moves the guideline to 1.0, so 0.03 gives 1.0 and 0.4 stays 0.4.
 * Assigning the layout params back makes the view lay out again.
 */
fun Guideline.setGuidelinePercent(percent: Float) {
    val params = layoutParams as ConstraintLayout.LayoutParams
    params.guidePercent = if (percent > 0.05f) {
        percent
    } else {
        1.0f
    }
    layoutParams = params
}

fun TextView.setBoldText(isBold: Boolean) {
    setTypeface(null, if (isBold) Typeface.BOLD else Typeface.NORMAL)
}

/**
 * A null poll hides the view; otherwise the view is shown and filled.
 */
fun PollView.bindPoll(poll: PollData?) {
    poll?.let {
        visibility = View.VISIBLE
        setPollData(it)
    } ?: run {
        visibility = View.GONE
    }
}

/**
 * A count of zero hides the view entirely.
 */
fun TextView.setTweetCount(count: Int) {
    if (count == 0) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        val value = when {
            count > 1000 -> {
                // 1500 gives 15 hundreds, 1.5 differs from 1, so "1.5k"; 2000 gives "2k". At
                // 100,000 and above the decimal is dropped, so 150000 gives "150k". 1000 is not
                // above 1000, so it stays "1000".
                if (count / 100 < 100 && (count / 100) / 10.0 != ((count / 100) / 10).toDouble()) {
                    "${(count / 100) / 10.0}k"
                } else {
                    "${(count / 100) / 10}k"
                }
            }
            count == 0 -> ""
            else -> count.toString()
        }
        // The plural form is chosen from the raw count, and the shortened text is only the format
        // argument.
        text =
            context.resources.getQuantityString(R.plurals.format_tweet, count, value)
    }
}
