/*
 * Builds the media viewer from its intent. The TYPE extra seeds PreviewViewModel, whose url then
 * picks one of two paths in onCreate: a horizontal snapping pager of zoomable images, or an
 * ExoPlayer bound to the player view. The picture-in-picture controller made first serves the
 * share and save actions. mediaState records from the pager's zoom listener whether the current
 * image is zoomed, and the player, when one exists, is released in onDestroy.
 */
package com.solvonex.mowen.albatross.media

import android.Manifest
import android.content.res.Configuration
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding2.VideoPlayerBinding
import app.media.MediaDismissListener
import app.media.MediaOpenListener
import app.media.MediaRefSaver
import app.media.PictureInPictureController
import app.media.SaveShareableImage
import app.media.SaveShareableVideo
import app.media.ShareMediaHandler
import app.media.ZoomImageAdapter
import app.ui2.BaseActivity
import app.util.AppUtils
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.solvonex.mowen.albatross.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import permissions.Result2

/**
 * Shows a tweet's pictures in a zoomable pager (extras `URLS` and `POSITION`, or one `URL`) or its video
 * (`URL`, `REPEAT` to loop) as `TYPE` says ("picture" or "video"); the toolbar shares, saves or shrinks the
 * media to picture-in-picture, and a drag down dismisses the screen.
 */
class MediaActivity : BaseActivity() {

    /** [content] is true while the shown image is zoomed in, so a drag moves the image instead of closing. */
    class MediaState {
        /**
         * Null until the first scale change, so it is neither true nor false before any image
         * reports.
         */
        @JvmField var content: Boolean? = null
    }

    override lateinit var binding: VideoPlayerBinding
    val mediaState = MediaState()
    /**
     * Lazy, so the intent is read on first use. The factory gets TYPE, with "picture" when it is
     * absent, and the result is typed through the MediaViewModel alias.
     */
    val viewModel: MediaViewModel by lazy {
        ViewModelProvider(this, PreviewViewModel.Factory(intent.getStringExtra("TYPE") ?: "picture"))[PreviewViewModel::class.java]
    }
    lateinit var pictureInPicture: PictureInPictureController
    /**
     * Null in picture mode; only the video path creates it.
     */
    var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the base activity reports it is not ready, the screen is left unbuilt.
        if (!ready) return
        binding = DataBindingUtil.setContentView(this, R.layout.activity_media)
        pictureInPicture = PictureInPictureController(this, binding, viewModel)
        binding.dismissLayout.addListener(MediaDismissListener(this))
        // The binding's toolbar is nullable, so its setup is skipped when the layout has none.
        binding.toolbar?.apply {
            setNavigationOnClickListener { finishAfterTransition() }
            inflateMenu(R.menu.menu_media)
            setOnMenuItemClickListener(::onMediaAction)
        }

        if (viewModel.url == "picture") {
            binding.playerView.visibility = View.GONE
            // URLS wins over URL; with neither extra the list is empty and the pager shows
            // nothing.
            val urls = intent.getStringArrayExtra("URLS")?.toList() ?: listOfNotNull(intent.getStringExtra("URL"))
            val adapter = ZoomImageAdapter(this, this)
            binding.imagesList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            // The snap helper stops each fling on one whole image, which turns the horizontal list
            // into a pager.
            PagerSnapHelper().attachToRecyclerView(binding.imagesList)
            binding.imagesList.adapter = adapter
            // A zoomed-in picture is panned by a drag instead of being dismissed.
            binding.imagesList.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    (view as? SubsamplingScaleImageView)?.setOnStateChangedListener(object : SubsamplingScaleImageView.OnStateChangedListener {
                        override fun onScaleChanged(newScale: Float, origin: Int) {
                            // Any scale above minScale counts as zoomed: with minScale 1.0, a
                            // newScale of 1.5 gives true, and going back to 1.0 gives false.
                            mediaState.content = newScale > view.minScale
                        }

                        override fun onCenterChanged(newCenter: PointF?, origin: Int) {}
                    })
                }

                override fun onChildViewDetachedFromWindow(view: View) {}
            })
            // The scroll waits for the submit callback, so POSITION is applied once the list is in
            // place; without the extra it stays on the first image.
            adapter.submitList(urls) { binding.imagesList.scrollToPosition(intent.getIntExtra("POSITION", 0)) }
        } else {
            binding.imagesList.visibility = View.GONE
            player = ExoPlayer.Builder(this).build().also {
                it.setMediaItem(MediaItem.fromUri(intent.getStringExtra("URL") ?: ""))
                // REPEAT loops the item; without it, playback stops at the end.
                it.repeatMode = if (intent.getBooleanExtra("REPEAT", false)) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
                it.prepare()
                it.play()
                binding.playerView.player = it
            }
        }
        // Clears the empty and loading flags the layout binds, so the media itself shows.
        binding.setEmpty(false)
        binding.setLoading(false)
    }

    /** Share, download or picture-in-picture from the toolbar. */
    fun onMediaAction(item: MenuItem): Boolean {
        when (item.itemId) {
            // Sharing runs in a coroutine. Images are shared from the controller's current image
            // URL, and videos from the intent's URL.
            R.id.action_share -> scope.launch {
                if (viewModel.url == "picture") {
                    SaveShareableImage(viewModel, WeakReference(this@MediaActivity), pictureInPicture.currentImageUrl) {
                        ShareMediaHandler(pictureInPicture).invoke(it)
                    }
                } else {
                    SaveShareableVideo(viewModel, intent.getStringExtra("URL") ?: "") { ShareMediaHandler(pictureInPicture).invoke(it) }
                }
            }
            R.id.action_download -> {
                val saver = if (viewModel.url == "picture") MediaRefSaver(pictureInPicture) else MediaOpenListener(pictureInPicture)
                // Both branches feed the saver a permission result in the same way.
                val save = { result: Result2 -> saver.invoke(result) }
                // From Android 10 the gallery takes new files without the storage permission.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    AppUtils.requestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE).listener = { save(it); Unit }
                } else {
                    // On Q and later, saving goes ahead with a granted result.
                    save(Result2(true))
                }
            }
            R.id.action_picture_in_picture -> pictureInPicture.enterPictureInPictureMode()
            else -> return false
        }
        // A handled item returns true to consume the click; unknown items have already returned
        // false.
        return true
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // In the small window only the picture shows; a tap on it comes back.
        binding.setEmpty(isInPictureInPictureMode)
    }

    override fun onDestroy() {
        // Releases the player and its resources before the activity goes; in picture mode the
        // player is null and nothing happens.
        player?.release()
        super.onDestroy()
    }
}
