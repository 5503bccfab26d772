/*
 * Tests the filter screen on its own, then end to end from the home screen against the local API
 * server. Before each test, the server is started and a session for its signed-in user is set on
 * the SDK's session manager and on LinkUtils.client; after each test, the server is stopped.
 * Helpers idle the main looper in short bursts, type a filter into the add dialog, and search the
 * view tree breadth-first. The second test saves its filter to the default preferences before
 * MainActivity is rebuilt, so the timeline fetch that follows sees it.
 */
package com.solvonex.mowen.albatross.filter

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.misc.LinkUtils
import app.timeline.TimelineAdapter
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.main.StartTest
import com.solvonex.mowen.albatross.dms.waitFor
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.twitter.sdk.android.core.TwitterAuthToken
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import kotlinx.coroutines.Job
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.solvonex.mowen.albatross.tap
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.api.ApiServer

/** The filter list: the FAB adds a filter, a long press deletes one; both are saved as "tweetFilter". Opened from the
 * home screen's drawer, a saved filter keeps matching new tweets off the home timeline. */
@RunWith(RobolectricTestRunner::class)
class FilterScreenTest {
    private lateinit var server: ApiServer

    @Before
    fun signIn() {
        server = ApiServer().start()
        val id = server.signedInUserId()
        val session = TwitterSession(TwitterAuthToken(server.tokenFor(id), ""), id, server.user(id).screenName)
        TwitterCore.getInstance().sessionManager.activeSession = session
        LinkUtils.client = AlbatrossClient(session)
    }

    @After
    fun stop() = server.stop()

    /**
     * The looper is idled five times with 20 ms sleeps in between, so work posted back from other
     * threads during one pass runs in a later pass.
     */
    private fun idle() {
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    private fun addFilter(activity: FilterActivity, text: String) {
        tap(activity.binding.fab)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.window!!.decorView.findViewWithTag<EditText>(null) ?: findEdit(dialog)).setText(text)
        // The positive button saves the filter; idle() lets the save and the list update finish
        // before another add starts.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Searches breadth-first from the decor view and returns the first EditText in level order;
     * throws NoSuchElementException if there is none.
     */
    private fun findEdit(dialog: AlertDialog): EditText {
        val views = java.util.ArrayDeque<android.view.View>(listOf(dialog.window!!.decorView))
        while (views.isNotEmpty()) {
            val view = views.poll()
            if (view is EditText) return view
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { views.add(view.getChildAt(it)) }
        }
        throw NoSuchElementException()
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun filtersAreAddedWithTheFabAndDeletedWithALongPress() {
        val controller = Robolectric.buildActivity(FilterActivity::class.java).setup()
        val activity = controller.get()
        // The stored filters load off the main thread; an add before they arrive would be overwritten.
        waitFor("filters loaded") { activity.viewModel.value.viewModelScope.coroutineContext[Job]!!.children.none { it.isActive } }
        addFilter(activity, "seaside")
        addFilter(activity, "docks")
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        // Saved filters are joined with "::", newest first, so adding "seaside" and then "docks"
        // gives "docks::seaside".
        assertEquals("docks::seaside", prefs.getString("tweetFilter", null))
        val list = activity.binding.list
        // The list adapter works out the change off the main thread.
        waitFor("two filters listed") { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, list.adapter!!.itemCount)

        // A long press on the second row opens a confirm dialog. Because only "docks" is left
        // afterwards, that row held "seaside", which matches the saved order "docks::seaside".
        list.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("docks", prefs.getString("tweetFilter", null))
        waitFor("one filter left") { idle(); list.adapter!!.itemCount == 1 }

        activity.onBackPressed()
        // The screen's result intent must carry RELOAD_FILTER set to true when back is pressed.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("RELOAD_FILTER", false))
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun aFilterAddedFromTheHomeDrawerKeepsNewMatchingTweetsOffTheTimeline() {
        // After signing in, LinkUtils.client is replaced with one built from the now active
        // session, replacing the one set before each test.
        val home = StartTest.signIn { it.findViewById<android.view.View>(R.id.login).performClick() }
        LinkUtils.client = AlbatrossClient(TwitterCore.getInstance().sessionManager.activeSession)
        home.binding.drawer!!.openDrawer(android.view.Gravity.START, false)
        idle()
        // Searches the navigation view breadth-first for the TextView reading "Filters" and keeps
        // its parent to click. There is no break, so the last match wins.
        val texts = java.util.ArrayDeque<android.view.View>(listOf(home.binding.navView))
        var item: android.view.View = home.binding.navView
        while (texts.isNotEmpty()) {
            val view = texts.poll()
            if (view is android.widget.TextView && view.text.toString() == "Filters") item = view.parent as android.view.View
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { texts.add(view.getChildAt(it)) }
        }
        item.performClick()
        idle()
        // FilterActivity is built from the intent the home screen started, so it opens the way the
        // drawer item asked.
        val filters = Robolectric.buildActivity(FilterActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        addFilter(filters, "lighthouse")
        filters.onBackPressed()

        // Both tweets are added after the filter was saved. "Lighthouse" matches "lighthouse" only
        // if case is ignored; the other tweet matches nothing.
        val ann = server.user("ann_writes").id
        server.addTweet(ann, "The Lighthouse at dusk", null)
        server.addTweet(ann, "Gulls over the harbour wall", null)
        // A new MainActivity built from the same intent loads the timeline again, now with the
        // saved filter.
        val restarted = Robolectric.buildActivity(MainActivity::class.java, home.intent).setup().get()
        // The toolbar's update button fetches the new tweets (the stored ones may already fill the list).
        StartTest.waitFor { restarted.findViewById<android.view.View>(R.id.update)?.isShown == true }
        restarted.findViewById<android.view.View>(R.id.update).performClick()
        // New tweets go in above the row in view (the chip offers them), so the list's tweets are read, not its visible rows.
        val list = restarted.findViewById<RecyclerView>(R.id.timeline)
        // Reads the tweet text of every adapter item through TimelineAdapter.getTweetAt, skipping
        // nulls; it gives an empty list while no adapter is set.
        fun listed() = (list.adapter as TimelineAdapter?)?.let { a -> (0 until a.itemCount).mapNotNull { TimelineAdapter.getTweetAt(a, it)?.text } }.orEmpty()
        StartTest.waitFor { listed().any { it.contains("Gulls over the harbour wall") } }
        // The test waits for the non-matching tweet first, so the fetch has landed before it
        // checks that the matching one is absent.
        assertTrue(listed().none { it.contains("Lighthouse") })
    }
}
