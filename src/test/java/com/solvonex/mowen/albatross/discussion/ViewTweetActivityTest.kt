/*
 * Opens ViewTweetActivity directly with the ID and AUTHOR extras a row tap would pass, against a
 * server that startSignedIn starts with a session in place. The tests check what the replies
 * adapter ends up holding, through shown, which drops entries whose id is not positive. They also
 * check that a recreated screen keeps its view model and reloads, that a numbered tweet offers its
 * thread, and that a tweet that cannot be loaded hands over to its author's profile.
 */
package com.solvonex.mowen.albatross.discussion

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.solvonex.mowen.albatross.dms.startSignedIn
import com.solvonex.mowen.albatross.dms.waitFor
import com.solvonex.mowen.albatross.profile.ProfileActivity
import com.solvonex.mowen.albatross.thread.OrderedThreadActivity
import com.solvonex.mowen.albatross.tweet.Tweet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.ApiServer

/** The tweet screen as a row tap opens it: the chain above, the tweet, its replies; a deleted tweet opens its author. */
@RunWith(RobolectricTestRunner::class)
class ViewTweetActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun start() {
        // startSignedIn returns a running server with a signed-in session; the After hook stops
        // it.
        server = startSignedIn()
    }

    @After
    fun stop() = server.stop()

    /**
     * setup() runs the screen through resume, so loading has started by the time it returns.
     */
    private fun open(id: Long, author: String) = Robolectric.buildActivity(ViewTweetActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ViewTweetActivity::class.java).putExtra("ID", id).putExtra("AUTHOR", author)).setup().get()

    /**
     * Only entries with a positive id are real tweets, so this filter defines what the assertions
     * treat as shown.
     */
    private fun shown(activity: ViewTweetActivity): List<Tweet> = activity.repliesAdapter.currentList.filter { it.id > 0 }

    @Test
    fun aReplyShowsItsChainAboveAndItsRepliesBelow() {
        val reply = server.tweetWithText("How do they manage that?")
        val activity = open(reply.id, "ben_codes")
        // Waits for the reply's own reply, which arrives after the chain above it.
        waitFor("the discussion") { shown(activity).any { it.text.contains("Dynamic soaring") } }
        val texts = shown(activity).map { it.text }
        // The order is the chain's root first, then the opened reply in second place.
        assertTrue(texts.first().startsWith("Albatrosses can glide"))
        assertEquals(reply.id, shown(activity)[1].id)
        // After loading, the spinner is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.binding.loading.visibility)
        // A tweet that is not part of a numbered thread has no thread button.
        assertEquals(View.GONE, activity.binding.threadButton!!.visibility)
    }

    @Test
    fun afterARotationTheRepliesStillShow() {
        val reply = server.tweetWithText("How do they manage that?")
        val controller = Robolectric.buildActivity(ViewTweetActivity::class.java, Intent(ApplicationProvider.getApplicationContext(),
            ViewTweetActivity::class.java).putExtra("ID", reply.id).putExtra("AUTHOR", "ben_codes")).setup()
        waitFor("the discussion") { shown(controller.get()).any { it.text.contains("Dynamic soaring") } }
        val viewModel = controller.get().viewModel
        // Emptied on purpose, so that the list filling again later proves a reload ran after
        // recreation.
        viewModel.blockedList = listOf()
        val again = controller.recreate().get()
        // The ViewModel outlives the configuration change, so the recreated screen gets the very
        // same instance.
        assertSame(viewModel, again.viewModel)
        // The recreated screen loads the tweet again; its chain's users come back last.
        waitFor("the reload") { viewModel.blockedList.isNotEmpty() }
        waitFor("the discussion again") { shown(again).any { it.text.contains("Dynamic soaring") } }
        // replayCache holds the most recent emissions of replyEvents, and the last one must
        // already contain the reply.
        assertTrue(viewModel.replyEvents.replayCache.last().any { it.text.contains("Dynamic soaring") })
    }

    @Test
    fun aNumberedTweetOffersItsThreadInOrder() {
        // Two numbered tweets, with the second posted as a reply to the first.
        val first = server.addTweet(server.user("ann_writes").id, "Seabirds 1/2", null)
        server.addTweet(server.user("ann_writes").id, "Seabirds 2/2", first.id)
        val activity = open(first.id, "ann_writes")
        waitFor("the thread button") { activity.binding.threadButton!!.visibility == View.VISIBLE }
        activity.binding.threadButton!!.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OrderedThreadActivity::class.java.name, next.component!!.className)
        // The thread screen gets the id of the tweet the button was pressed on.
        assertEquals(first.id, next.getLongExtra("ID", 0))
    }

    @Test
    fun aDeletedTweetClosesAndOpensItsAuthor() {
        // This test treats the id as a deleted tweet: the screen must finish itself and open a
        // profile for the AUTHOR extra.
        val activity = open(42L, "dan_quiet")
        waitFor("closed") { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, next.component!!.className)
        // The profile screen reads the user's handle from TAG, here the handle that came in as
        // AUTHOR.
        assertEquals("dan_quiet", next.getStringExtra("TAG"))
    }
}
