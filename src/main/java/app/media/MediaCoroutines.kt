package app.media

import android.content.Context
import com.solvonex.mowen.albatross.media.MediaViewModel
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** [downloadImage] as the coroutine body PreviewViewModel.fetchPreview launches: saves the image at [url]. */
class ImageDownloadCoroutine(
    private val viewModel: MediaViewModel,
    private val url: String,
    private val reference: WeakReference<Context>,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = downloadImage(scope, reference, viewModel, url)
}

/** [downloadVideo] as the coroutine body MediaOpenListener launches: saves the video at [url]. */
class VideoDownloadCoroutine(
    private val context: Context,
    private val viewModel: MediaViewModel,
    private val url: String,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = downloadVideo(scope, context, viewModel, url)
}

/** [bindImage] as the coroutine body ZoomImageAdapter launches for each page. */
class LoadZoomImageAction(
    private val url: String,
    private val holder: ZoomImageAdapter.ZoomImageViewHolder,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = holder.bindImage(url)
}

/** The image at [url] as a bitmap (downloadImage saves it). */
internal suspend fun fetchBitmap(context: WeakReference<Context>, url: String): Any = DownloadImage(context, url)

/** The bytes of the video at [url]; an empty array when the download failed. */
internal fun downloadVideoBytes(url: String): ByteArray = DownloadVideoAction(url, null).invokeSuspend(Unit) as ByteArray
