/*
 * Builds a three-part self-thread in which each part replies to the one before it, then runs
 * OrderedThreadLambda from the middle part without any activity. The lambda hands its result to
 * the callback. The test checks that the result keeps the requested tweet's id while its body
 * joins all three parts with blank lines, oldest first.
 */
package com.solvonex.mowen.albatross.thread

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.settings2.AppPreferences
import app.thread.OrderedThreadLambda
import com.solvonex.mowen.albatross.dms.startSignedIn
import com.solvonex.mowen.albatross.tweet.Tweet
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiServer

/** An author's self-thread read in order, from any of its tweets: the parts above and below, oldest first. */
@RunWith(RobolectricTestRunner::class)
class OrderedThreadTest {
    private lateinit var server: ApiServer

    @Before
    fun start() {
        server = startSignedIn()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theThreadIsJoinedOldestFirstFromItsMiddle() {
        val ann = server.user("ann_writes").id
        val first = server.addTweet(ann, "Seabirds 1/3", null)
        val second = server.addTweet(ann, "Seabirds 2/3", first.id)
        server.addTweet(ann, "Seabirds 3/3", second.id)
        val viewModel = ThreadViewModel(AppPreferences(ApplicationProvider.getApplicationContext<Context>()))
        var shown: Tweet? = null
        // runBlocking keeps the test waiting until the lambda has run its work inside this scope;
        // the callback stores the joined tweet in shown.
        runBlocking { OrderedThreadLambda(second.id, viewModel, { shown = it }, null).invoke(this) }
        assertEquals(second.id, shown!!.id)
        assertEquals("Seabirds 1/3\n\nSeabirds 2/3\n\nSeabirds 3/3", shown!!.body)
    }
}
