package com.solvonex.mowen.linkpreview.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.linkpreview.setTextJob
import coil.load
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.linkpreview.PreviewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

/**
 * A card that shows a web page's title, image and address for the first link in a text. The page
 * is fetched off the main thread and kept in [cache] by the text's hash; a tap opens the link.
 */
class LinkPreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** Told when a text has no preview ([onError]) or when one was shown ([onSuccess]). */
    interface LoadListener {
        fun onError()
        fun onSuccess(link: PreviewData)
    }

    var url: String = ""
    var cache: HashMap<Int, PreviewData> = HashMap()
    var loadListener: LoadListener? = null
    var loadingFlag = 0
    var job: Job? = null
    private var currentLink = ""
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val image: ImageView
    private val title: TextView
    private val baseUrl: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_link_preview, this, true)
        image = findViewById<ImageView>(R.id.preview_image)!!
        title = findViewById<TextView>(R.id.preview_title)!!
        baseUrl = findViewById<TextView>(R.id.preview_url)!!
        setOnClickListener {
            val link = currentLink.ifEmpty { findLink(url) }
            if (link.isNotEmpty()) context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    fun setCurrentLink(link: String) {
        currentLink = link
    }

    /** Shows the preview of the first link in [text]; an empty text only clears the card. */
    fun setUrlString(text: String) {
        url = text
        show(null)
        if (text.isBlank()) return
        job = scope.launch { setTextJob() }
    }

    fun bindUrl(text: String) {
        setCurrentLink(findLink(text))
        setUrlString(text)
    }

    fun cancel(job: Job?) {
        job?.cancel()
    }

    internal fun show(data: PreviewData?) {
        title.text = data?.title ?: ""
        baseUrl.text = data?.baseUrl ?: ""
        image.isVisible = !data?.imageUrl.isNullOrEmpty()
        if (image.isVisible) image.load(data!!.imageUrl) else image.setImageDrawable(null)
    }

    companion object {
        private val LINK = Regex("https?://\\S+")
        private val TITLE = Regex("<title[^>]*>([^<]*)</title>", RegexOption.IGNORE_CASE)

        fun findLink(text: String) = LINK.find(text)?.value ?: ""

        private fun meta(html: String, property: String) =
            Regex("<meta[^>]+(?:property|name)=\"$property\"[^>]+content=\"([^\"]*)\"", RegexOption.IGNORE_CASE).find(html)?.groupValues?.get(1)

        /** Reads a page's og:title (or its title), og:image and host; an unreadable page gives an empty preview. */
        fun fetchPreview(link: String): PreviewData {
            if (link.isEmpty()) return PreviewData("", "", "")
            return try {
                val connection = URL(link).openConnection() as HttpURLConnection
                connection.connectTimeout = 10_000
                connection.readTimeout = 10_000
                val html = try {
                    if (connection.responseCode !in 200..299) "" else connection.inputStream.bufferedReader().use { it.readText() }
                } finally {
                    connection.disconnect()
                }
                if (html.isEmpty()) return PreviewData("", "", "")
                val uri = Uri.parse(link)
                PreviewData(
                    meta(html, "og:title") ?: TITLE.find(html)?.groupValues?.get(1)?.trim() ?: "",
                    meta(html, "og:image") ?: "",
                    uri.scheme + "://" + uri.host
                )
            } catch (exception: Exception) {
                PreviewData("", "", "")
            }
        }
    }

    /**
     * Loads the preview of the first link in [url] (from [cache] when this text was loaded before),
     * shows it in [view] and tells [listener]; a text without a readable page hides the card.
     */
    suspend fun loadPreview(urlHash: Int, listener: LoadListener?, view: LinkPreview, url: String, cache: HashMap<Int, PreviewData>) {
        val data = cache[urlHash] ?: LinkPreview.fetchPreview(LinkPreview.findLink(url)).also { if (it.isNotEmpty()) cache[urlHash] = it }
        withContext(Dispatchers.Main) {
            if (view.url != url) return@withContext
            if (data.isEmpty()) {
                view.show(null)
                listener?.onError()
            } else {
                view.show(data)
                listener?.onSuccess(data)
            }
        }
    }
}
