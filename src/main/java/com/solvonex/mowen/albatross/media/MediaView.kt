/*
 * Shows a post's media inside one FrameLayout: up to four photos, a video thumbnail with a play
 * icon, a flipbook of frames pulled from a video, or a link preview. setMedia is the entry point
 * and picks a branch from the prefix of the media string. It stores that string in mediaUrls,
 * which setAutoVideo, AutoVideoExtractor and showVideoPreview later split on ":;:". Ids given as
 * "USE_VIDEO-" are first resolved through a data store by MediaLoader. Frame extraction runs on
 * Dispatchers.Default and hands each frame to the main thread, and a source that cannot be opened
 * falls back to the static thumbnail.
 */
package com.solvonex.mowen.albatross.media

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.R
import app.binding2.LinkPreviewWithIncludeBinding as ViewMediaBinding
import com.solvonex.mowen.albatross.main.MainActivity
import app.compose.ReplyClickListener
import app.binding.TimelineMediaPolicy
import app.binding.setPicture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.MediaClickListener
import app.media.MediaViewPreviewListener
import app.settings2.AppPreferences
import app.dm.ui.ClickHandler
import app.dm.ui.LongClickListener

class MediaView : FrameLayout {

    /**
     * Inflates the layout with this view as parent and, outside the layout editor, attaches the
     * link preview's load listener. Only this (Context, AttributeSet) constructor exists, so the
     * view can be created from XML but not from a bare context.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (!::binding.isInitialized) {
            binding = ViewMediaBinding.inflate(LayoutInflater.from(context), this, true)
        }
        if (!isInEditMode) {
            binding.linkPreview.setLoadListener(MediaViewPreviewListener(this))
        }
    }

    /**
     * Main-thread scope for extraction jobs; setAutoVideo overrides the dispatcher with Default
     * when it launches.
     */
    private val coroutineScope by lazy { CoroutineScope(Dispatchers.Main) }
    lateinit var binding: ViewMediaBinding
    private val userPreferences by lazy { AppPreferences(context) }
    /**
     * The four photo slots in fixed order; slot 0 also holds the video thumbnail.
     */
    private val images by lazy {
        listOf(binding.imageOne, binding.imageTwo, binding.imageThree, binding.imageFour)
    }

    /**
     * Photos are joined by "::" and video fields by ":;:"; an empty value means nothing is stored,
     * which the early-return check in setMedia relies on.
     */
    private var mediaUrls: String = ""

    private var linkUrl: String = ""

    /**
     * The running extraction, cancelled before a new one starts so that two jobs do not write into
     * the same flipper.
     */
    private var autoVideoJob: Job? = null

    /**
     * Resolves a numeric media id: hides the whole view when the store has no video, otherwise
     * stores the video string and shows it as a flipbook or a thumbnail, depending on the autoGif
     * preference.
     */
    private class MediaLoader(private val mediaId: Long, private val mediaView: MediaView) {
        suspend fun run() {
            val mediaView = mediaView
            val mediaStore = Albatross.tweetMediaDataStore
            if (!mediaStore.hasVideo(mediaId)) {
                mediaView.visibility = GONE
            } else {
                mediaView.mediaUrls = mediaStore.getVideo(mediaId)
                if (mediaView.userPreferences.getPreferences().getBoolean("autoGif", false)) {
                    mediaView.setAutoVideo()
                } else {
                    mediaView.showVideoPreview()
                }
            }
        }

    }

    /**
     * Clears old frames, stops and hides the flipper, hides the link preview and photo slots, then
     * starts extraction; the flipper becomes visible again only once the video source opens.
     */
    fun setAutoVideo() {
        val mediaUrls = mediaUrls.split(":;:")
        val flipper = binding.autoGif.flipper

        flipper.children.forEach { (it as ImageView).setImageDrawable(null) }
        flipper.stopFlipping()
        flipper.visibility = GONE

        flipper.setOnClickListener(ClickHandler(flipper, mediaUrls))
        flipper.setOnLongClickListener(null)

        binding.linkPreview.visibility = GONE
        images.forEach { (it).visibility = GONE }
        autoVideoJob?.cancel()
        autoVideoJob = coroutineScope.launch(Dispatchers.Default) {
            AutoVideoExtractor(mediaUrls, this@MediaView).run()
        }
    }

    private class AutoVideoExtractor(private val mediaUrls: List<String>, private val mediaView: MediaView){
        suspend fun run() {
            val mediaView = this.mediaView
            val mediaUrls = this.mediaUrls
            val media = MediaMetadataRetriever()
            try {
                // Field 1 of the split string is the video source. If opening it throws, the
                // retriever is released and the thumbnail is shown instead, returning before any
                // frame work.
                media.setDataSource(mediaUrls[1], emptyMap())

                withContext(Dispatchers.Main) {
                    mediaView.binding.autoGif.flipper.visibility = VISIBLE
                }
            } catch (e: Exception) {
                media.release()
                withContext(Dispatchers.Main) {
                    mediaView.showVideoPreview()
                }
                return
            }

            // Every frame is scaled to 320x180 whatever the source aspect ratio.
            val width = 320
            val height = 180

            try {
                // Frame-count metadata and getFrameAtIndex need API 28; older devices sample by
                // time instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                    val frameCount =
                        media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)?.toIntOrNull()
                            ?: 10
                    // About ten frames spread over the whole video
                    val increment = maxOf(1, frameCount / 10)

                    // The flipper slot for each sampled frame. For example, a frameCount of 95
                    // gives an increment of 9, so frames 0, 9, …, 90 fill slots 0 to 10. A null
                    // frame still advances the counter, which leaves its slot empty.
                    var counter = 0

                    for (i in (0 until frameCount step increment)) {

                        val frame: Bitmap? = media.getFrameAtIndex(i)

                        if (frame != null) {
                            val useFrame = Bitmap.createScaledBitmap(frame, width, height, true)
                            showFrame(counter, useFrame)
                        }
                        counter++
                    }
                } else {

                    // Duration is in milliseconds and defaults to 5000 when missing or unparsable.
                    val duration =
                        media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                            ?: 5000
                    val increment: Long = 1000

                    // Takes one frame per second; getFrameAtTime expects microseconds, hence i *
                    // 1000. A duration of 3500 samples 0, 1000, 2000 and 3000 ms into slots 0 to
                    // 3.
                    for (i in (0L until duration step increment)) {
                        val frame: Bitmap? =
                            media.getFrameAtTime(
                                i * 1000,
                                MediaMetadataRetriever.OPTION_CLOSEST
                            )

                        if (frame != null) {
                            val useFrame = Bitmap.createScaledBitmap(frame, width, height, true)
                            showFrame((i / 1000).toInt(), useFrame)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure mid-extraction is only logged; frames already shown stay, and
                // flipping still starts below.
                e.printStackTrace()
            }

            // The retriever is released here on both the success and the caught-failure path
            // before flipping starts.
            media.release()

            withContext(Dispatchers.Main) {
                mediaView.binding.autoGif.flipper.startFlipping()
            }
        }

        /**
         * Sets the bitmap on flipper child i on the main thread. An index past the flipper's
         * children throws, which the catch in run absorbs, ending extraction.
         */
        private suspend fun showFrame(i: Int, frame: Bitmap) {
            withContext(Dispatchers.Main) {
                (mediaView.binding.autoGif.flipper[i] as ImageView).setImageBitmap(
                    frame
                )
            }
        }
    }

    /**
     * With the NEVER policy the view is hidden before any state is stored.
     */
    fun setMedia(media: String?, linkUrl: String?) {
        if (Albatross.photos == TimelineMediaPolicy.NEVER) {
            visibility = GONE
            return
        }
        // Returns early when the media string equals a non-blank stored one, or the link equals a
        // non-blank stored link, even if the other argument changed.
        if ((mediaUrls.isNotBlank() && mediaUrls == media) || (this.linkUrl.isNotBlank() && linkUrl == this.linkUrl)) return
        this.mediaUrls = media ?: ""
        this.linkUrl = linkUrl ?: ""

        // Any non-blank media takes precedence; a link preview is shown only when there is no
        // media.
        if (media != null && media.trim().isNotEmpty()) {
            visibility = VISIBLE
            binding.linkPreview.visibility = GONE
            binding.autoGif.root.visibility = GONE

            if (media.startsWith("USE_VIDEO")) {
                // An unparsable id becomes -1 and is still passed to the store. If the context is
                // not an AppCompatActivity, nothing is launched and the view keeps its current
                // content.
                val mediaId = media.removePrefix("USE_VIDEO-").toLongOrNull() ?: -1
                val activity = context as? AppCompatActivity
                activity?.lifecycleScope?.launchWhenCreated {
                    MediaLoader(mediaId, this@MediaView).run()
                }
            } else if (media.startsWith("video")) {
                // Strings starting with "video" are already in the ":;:" form that setAutoVideo
                // and showVideoPreview split.
                if (userPreferences.getPreferences().getBoolean("autoGif", false)) {
                    setAutoVideo()
                } else {
                    showVideoPreview()
                }
            } else {
                // Only the first part of each entry is kept. For example, "a:;:b::c:;:d" splits on
                // "::" into "a:;:b" and "c:;:d", which become "a" and "c". Only four slots exist,
                // but the full list goes to each click listener.
                var mediaUrls = mediaUrls.split("::")
                if (mediaUrls.any { it.contains(":;:") }) mediaUrls =
                    mediaUrls.map { it.split(":;:")[0] }

                images.forEachIndexed { i, it ->
                    if (i < mediaUrls.size) {
                        // Removes the play icon that showVideoPreview may have left on slot 0.
                        if (i == 0) it.foreground = null
                        it.isVisible = true
                        val url = mediaUrls[i]
                        when (Albatross.photos) {
                            TimelineMediaPolicy.ALWAYS -> {
                                it.setPicture(url)
                                it.scaleType = Albatross.crop.toScaleType()
                                // The tag records, per image, whether it was loaded ("Open") or
                                // shows a placeholder ("Load").
                                it.setTag(R.integer.id_photos_mode, "Open")
                            }
                            TimelineMediaPolicy.TAP_LOAD -> {
                                it.setImageResource(R.drawable.ic_add_photo_daynight)
                                it.scaleType = ImageView.ScaleType.CENTER
                                it.setTag(R.integer.id_photos_mode, "Load")
                            }
                            TimelineMediaPolicy.HIDE_IN_TIMELINE -> {
                                // In MainActivity the whole view is hidden; other screens load the
                                // image as ALWAYS does.
                                if (context is MainActivity) {
                                    visibility = GONE
                                } else {
                                    it.setPicture(url)
                                    it.scaleType = Albatross.crop.toScaleType()
                                    it.setTag(R.integer.id_photos_mode, "Open")
                                }
                            }
                            TimelineMediaPolicy.NEVER -> visibility = GONE
                        }

                        if (it.hasOnClickListeners()) {
                            it.setOnClickListener(null)
                            it.setOnLongClickListener(null)
                        }

                        // Each image gets the whole list plus its own index.
                        it.setOnClickListener(
                            MediaClickListener(
                                this, it, urlClicked = url, urls = mediaUrls, position = i
                            )
                        )

                        it.setOnLongClickListener(LongClickListener(this, url))

                    } else {
                        // Unused slots are hidden and lose their click handler.
                        it.isVisible = false
                        it.setOnClickListener(null)
                    }
                }
            }

        } else if (userPreferences.getPreferences().getBoolean("linkPreview", false) && linkUrl != null && URL_PATTERN.containsMatchIn(
                linkUrl
            )
        ) {
            visibility = VISIBLE
            images.forEach { it.isVisible = false }
            binding.autoGif.root.visibility = GONE
            // Clears the URL, sets the current link to just the first URL match, then sets the
            // full link text.
            binding.linkPreview.apply {
                setUrlString("")
                visibility = VISIBLE
                setCurrentLink(URL_PATTERN.find(linkUrl)?.value ?: "")
                setUrlString(linkUrl)
            }

        } else {
            visibility = GONE
        }
    }

    /**
     * Needs at least four ":;:" fields and uses field 2 as the thumbnail; with fewer fields it
     * returns after hiding the flipbook and leaves the photo slots unchanged. The play icon and
     * click handler are set under every policy, even when the image ends up hidden.
     */
    fun showVideoPreview() {
        binding.autoGif.root.visibility = GONE
        val mediaUrls = mediaUrls.split(":;:")
        if (mediaUrls.size < 4) return
        val img = images[0]
        img.visibility = VISIBLE
        when (Albatross.photos) {
            TimelineMediaPolicy.ALWAYS -> {
                img.scaleType = Albatross.crop.toScaleType()
                img.setPicture(mediaUrls[2])
            }
            TimelineMediaPolicy.NEVER -> img.visibility = GONE
            TimelineMediaPolicy.TAP_LOAD -> img.visibility = GONE
            TimelineMediaPolicy.HIDE_IN_TIMELINE -> {
                if (img.context is MainActivity) {
                    img.visibility = GONE
                } else {
                    img.scaleType = Albatross.crop.toScaleType()
                    img.setPicture(mediaUrls[2])
                }
            }
        }
        img.foreground = ContextCompat.getDrawable(img.context, R.drawable.ic_play)
        img.setOnClickListener(
            ReplyClickListener(
                img,
                mediaUrls
            )
        )
        img.setOnLongClickListener(null)
        for (i in 1..3) {
            images[i].visibility = GONE
        }
    }

    /**
     * Matches http or https, an optional www, a 2 to 256 character host part, a dot, a 2 to 6
     * letter lowercase suffix at a word boundary, then any path characters. setMedia uses it both
     * to decide whether to show a preview and to pick out the first link.
     */
    companion object {
        @Suppress("RegExpRepeatedSpace", "RegExpSimplifiable")
        val URL_PATTERN = ("https?://(www\\.)?"
                + "[-a-zA-Z0-9@:%._+~#=]{2,256}\\.[a-z]"
                + "{2,6}\\b([-a-zA-Z0-9@:%_+.~#?&/=]*)").toRegex()

    }
}
