/*
 * Adds a two-part self-thread by ann to the server, with the second part replying to the first. It
 * opens the thread screen on the second part and waits until the list holds a single row whose
 * text is both parts joined by a blank line, oldest first.
 */
package com.solvonex.mowen.albatross.thread

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.solvonex.mowen.albatross.dms.startSignedIn
import com.solvonex.mowen.albatross.dms.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.api.ApiServer

/** The thread button's screen: the whole self-thread as one tweet, oldest part first. */
@RunWith(RobolectricTestRunner::class)
class OrderedThreadActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun start() {
        server = startSignedIn()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theThreadShowsInOrder() {
        val ann = server.user("ann_writes").id
        val first = server.addTweet(ann, "Tides 1/2", null)
        val second = server.addTweet(ann, "Tides 2/2", first.id)
        val activity = Robolectric.buildActivity(OrderedThreadActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), OrderedThreadActivity::class.java).putExtra("ID", second.id)).setup().get()
        val list = activity.binding.replies
        waitFor("the thread") { list.adapter!!.itemCount == 1 }
        // A fixed layout makes the list bind its row, so innerText can read the rendered text.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        waitFor("its text") { org.robolectric.shadows.ShadowView.innerText(list).contains("Tides 1/2\n\nTides 2/2") }
    }
}
