/*
 * Drives a LinkPreview view against a local ApiServer under Robolectric. start() launches the
 * server and sets a listener that records either the delivered PreviewData or a failure flag. Each
 * test then passes the view a sentence with a server URL inside it, and waitForLoad() pumps the
 * main looper until one of the two is set. Afterwards the checks read the view's text fields and
 * image visibility.
 */
package com.solvonex.mowen.linkpreview

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.linkpreview.view.LinkPreview
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.api.ApiServer

/** A link in a tweet shows its page's title, image and address, fetched from the page itself. */
@RunWith(RobolectricTestRunner::class)
class LinkPreviewTest {
    private lateinit var server: ApiServer
    private val preview = LinkPreview(ApplicationProvider.getApplicationContext<Context>())
    private var result: PreviewData? = null
    private var failed = false

    @Before
    fun start() {
        server = ApiServer().start()
        preview.loadListener = (object : LinkPreview.LoadListener {
            override fun onError() { failed = true }
            override fun onSuccess(link: PreviewData) { result = link }
        })
    }

    @After
    fun stop() = server.stop()

    private fun waitForLoad() {
        // Polls every 20 ms for up to 20,000 ms. Idling the main looper runs anything the load
        // posted to the main thread, such as the listener calls. On timeout the loop simply ends
        // and the assertions fail.
        val end = System.currentTimeMillis() + 20_000
        while (result == null && !failed && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun text(id: Int) = preview.findViewById<TextView>(id).text.toString()

    @Test
    fun aLinkShowsItsPagesTitleImageAndAddress() {
        preview.setUrlString("Worth a read: ${server.baseUrl()}pages/seabirds today")
        waitForLoad()
        assertEquals("Page seabirds", text(R.id.preview_title))
        assertEquals(server.baseUrl().removeSuffix("/").substringBeforeLast(":"), text(R.id.preview_url))
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.preview_image).visibility)
        assertEquals(PreviewData("Page seabirds", server.baseUrl() + "media/page.png", text(R.id.preview_url)), result)
    }

    @Test
    fun anUnreadablePageGivesNoPreview() {
        preview.setUrlString("Broken: ${server.baseUrl()}nothing/here")
        waitForLoad()
        assertTrue(failed)
        assertEquals("", text(R.id.preview_title))
    }
}
