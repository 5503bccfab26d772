/*
 * Signs in through the real login button, then exercises the home timeline: the row's more sheet
 * and its actions, the display settings, the new-tweets chip, the last-read hint and the
 * fast-scroll bubble. Rows are found by their visible text after the list is laid out at a fixed
 * size. Settings are applied by writing preferences and building a fresh MainActivity with
 * restart(), which also clears the cached TweetViewHolder settings so the new values are read. The
 * home and timeline fields always point at the latest home screen.
 */
package com.solvonex.mowen.albatross.timeline

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.compose.ComposeActivity
import com.solvonex.mowen.albatross.tap
import com.solvonex.mowen.albatross.discussion.ViewTweetActivity
import com.solvonex.mowen.albatross.dms.forgetDatabase
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.main.StartTest.Companion.signIn
import com.solvonex.mowen.albatross.main.StartTest.Companion.visibleText
import com.solvonex.mowen.albatross.main.StartTest.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.api.ApiServer

/** The rest of the more sheet, the display settings, the chip, the last-read hint and the scroll bubble. */
@RunWith(RobolectricTestRunner::class)
class HomeTimelineMoreTest {
    private lateinit var server: ApiServer
    private lateinit var home: MainActivity
    private lateinit var timeline: RecyclerView
    private val me get() = server.signedInUserId()

    /**
     * The stored database is cleared and the cached row settings are dropped, so neither earlier
     * tests' timeline nor their display settings shape this one.
     */
    @Before
    fun start() {
        forgetDatabase()
        app.tweet.ui.TweetViewHolder.settings = null
        server = ApiServer().start()
        home = signIn { it.findViewById<View>(R.id.login).performClick() }
        timeline = home.findViewById(R.id.timeline)
        waitFor { (timeline.adapter?.itemCount ?: 0) > 0 }
    }

    @After
    fun stop() = server.stop()

    /**
     * Lays the list out 1000 × 20000 so that many rows exist as children, then returns the first
     * whose visible text holds text and not not. The default not is a NUL character, so only rows
     * holding that character are excluded. Rows outside the laid-out children are never searched.
     */
    private fun row(text: String, not: String = "\u0000"): View {
        timeline.measure(0, 0); timeline.layout(0, 0, 1000, 20000)
        return (0 until timeline.childCount).map { timeline.getChildAt(it) }
            .first { visibleText(it).let { shown -> shown.contains(text) && !shown.contains(not) } }
    }

    /**
     * Waits until the sheet's window has a height, so later isShown checks run on a laid-out
     * sheet.
     */
    private fun sheet(text: String, not: String = "\u0000"): android.app.Dialog {
        row(text, not).findViewById<View>(R.id.more).performClick()
        return ShadowDialog.getLatestDialog().also { waitFor { it.window!!.decorView.height > 0 } }
    }

    private fun more(text: String, action: Int, not: String = "\u0000") = tap(sheet(text, not).findViewById(action))

    private fun started(): Intent = shadowOf(home).nextStartedActivity

    /** Opens the home screen again, as after a settings change. */
    private fun restart(vararg settings: Pair<String, Any>) {
        home.preferences().getPreferences().edit().apply {
            settings.forEach { (key, value) -> if (value is Boolean) putBoolean(key, value) else putString(key, value as String) }
        }.commit()
        app.tweet.ui.TweetViewHolder.settings = null
        home = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        timeline = home.findViewById(R.id.timeline)
        waitFor { (timeline.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun theSheetShowsDetailsAndTranslatesAndOffersNoOriginalForAPlainTweet() {
        // A quote row's more icon opens the sheet too.
        assertTrue(sheet("Worth a read").findViewById<View>(R.id.action_copy_text).isShown)
        val plain = sheet("Shipping a new build")
        assertTrue(!plain.findViewById<View>(R.id.action_open_original).isShown)
        tap(plain.findViewById(R.id.action_tweet_details))
        val details = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val message = details.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains("Author: @ben_codes") && message.contains("Source: Albatross Web"))
        more("Shipping a new build", R.id.action_translate)
        // The translate action targets the com.google.android.apps.translate package and passes
        // the tweet's full text, including its mention.
        started().let {
            assertEquals("com.google.android.apps.translate", it.component!!.packageName)
            assertEquals("Shipping a new build today @albatross_user", it.getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun saveImagesStoresThePicturesInTheGallery() {
        // The Gallery provider answers under the "media" authority, and the output stream
        // registered for the first inserted image's URI captures the bytes the save writes.
        Robolectric.setupContentProvider(com.solvonex.mowen.albatross.media.MediaActivityTest.Gallery::class.java, "media")
        val saved = java.io.ByteArrayOutputStream()
        shadowOf(home.contentResolver).registerOutputStream(
            android.net.Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved)
        assertTrue(!sheet("Shipping a new build").findViewById<View>(R.id.action_save_images).isShown)
        more("Sunset over the harbour", R.id.action_save_images)
        waitFor { ShadowToast.getTextOfLatestToast() == home.getString(R.string.status_successful_download) }
        assertTrue(saved.size() > 0)
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun aBookmarkedTweetsSheetUnbookmarksIt() {
        val sunset = server.tweetWithText("Sunset over the harbour")
        more("Sunset over the harbour", R.id.action_save_tweet)
        waitFor { server.bookmarked(me, sunset.id) }
        // The "saved" preference lists the tweet's id, which makes the sheet offer the unsave
        // label and action.
        home.preferences().getPreferences().edit().putString("saved", "${sunset.id}").commit()
        val unsave = sheet("Sunset over the harbour").findViewById<TextView>(R.id.action_save_tweet)
        assertEquals(home.getString(R.string.action_unsave_tweet), unsave.text.toString())
        tap(unsave)
        waitFor { !server.bookmarked(me, sunset.id) }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun setLastReadIsKeptAndTheScrollBarLeadsBackToIt() {
        val poll = server.tweetWithText("Which seabird is your favourite?")
        // Setting the last read stores the poll's id under last_read.
        more("Which seabird is your favourite?", R.id.action_set_last_read)
        assertEquals(poll.id, home.preferences().getPreferences().getLong("last_read", -1))
        // With savePosition on, the scrollbar's tag holds the adapter position of the last-read
        // tweet, and its bubble text starts with the last-read message.
        restart("savePosition" to true)
        val scrollbar = home.findViewById<FastScrollbar>(R.id.scrollbar)
        waitFor { scrollbar.tag is Int && (scrollbar.tag as Int) > 0 }
        val position = scrollbar.tag as Int
        assertEquals(poll.id, app.timeline.TimelineAdapter.getTweetAt(timeline.adapter as app.timeline.TimelineAdapter, position)!!.id)
        assertTrue(scrollbar.isShown && scrollbar.bubble.text.startsWith(home.getString(R.string.message_view_last_read)))
        // The list is laid out only 100 px high, and again on each poll, so the first visible
        // position changes only when the tap scrolls to the last-read row.
        scrollbar.performClick()
        timeline.measure(0, 0); timeline.layout(0, 0, 1000, 100)
        waitFor { timeline.measure(0, 0); timeline.layout(0, 0, 1000, 100); (timeline.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == position }
    }

    @Test
    fun withPositionSavingAScrollWhereNoRowFitsKeepsTheLastReadTweet() {
        restart("savePosition" to true)
        val before = home.preferences().getPreferences().getLong("last_read", -1)
        // A list 10 px high: every row is taller, so none is completely visible when the scroll stops.
        fun layOut() = timeline.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY)).also { timeline.layout(0, 0, 1000, 10) }
        layOut()
        // A 5 px smooth scroll leaves the list SETTLING, and each poll lays it out again until it
        // goes IDLE.
        timeline.smoothScrollBy(0, 5)
        assertEquals(RecyclerView.SCROLL_STATE_SETTLING, timeline.scrollState)
        waitFor { layOut(); timeline.scrollState == RecyclerView.SCROLL_STATE_IDLE }
        assertEquals(before, home.preferences().getPreferences().getLong("last_read", -1))
    }

    @Test
    fun theFastScrollBubbleShowsThePosition() {
        // The 40 extra tweets make the list long enough to scroll. After a restart with fastScroll
        // on, the update button fetches them.
        repeat(40) { server.addTweet(server.user("ann_writes").id, "Note $it", null) }
        restart("fastScroll" to true)
        home.findViewById<View>(R.id.update).performClick()
        waitFor { timeline.adapter!!.itemCount > 40 }
        val scrollbar = home.findViewById<FastScrollbar>(R.id.scrollbar)
        var first = 0
        // Measured exactly (as the chip test does), so that each pass lays the list out anew on a slow machine.
        waitFor { timeline.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
            timeline.layout(0, 0, 1000, 300); timeline.scrollBy(0, 100)
            // Each pass scrolls another 100 px until the first visible position is above 0, and
            // the bubble must then show that position as a number.
            first = (timeline.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition(); first > 0 }
        assertTrue(scrollbar.isShown && first > 0)
        assertEquals("$first", scrollbar.bubble.text.toString())
    }

    @Test
    fun anAutomaticUpdateShowsTheNewTweetsChipWhichScrollsUp() {
        repeat(40) { server.addTweet(server.user("ann_writes").id, "Note $it", null) }
        restart("refresh" to true)
        val chip = home.findViewById<View>(R.id.new_tweets)
        waitFor { timeline.adapter!!.itemCount > 40 && chip.visibility == View.VISIBLE }
        // Laid out as a 1000 x 300 list, the size held exactly so that each pass lays out anew.
        fun layOut() = timeline.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)).also { timeline.layout(0, 0, 1000, 300) }
        layOut()
        // After scrolling to position 30, the first visible row must be past 20, so the chip tap
        // has a real distance to scroll. After the scroll up the chip is left INVISIBLE.
        timeline.scrollToPosition(30)
        layOut()
        assertTrue((timeline.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 20)
        chip.performClick()
        waitFor { layOut(); (timeline.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0 }
        assertEquals(View.INVISIBLE, chip.visibility)
    }

    @Test
    fun theRowsFollowTheCardsCondensedTimestampAndFontSettings() {
        // The body size is read before the restart, so a fontScale of "1.5" must give exactly 1.5
        // times it, within 0.01.
        val before = body().textSize
        restart("showCards" to false, "condensed" to true, "timestamp" to true, "fontScale" to "1.5")
        val shown = row("Shipping a new build")
        val margins = shown.layoutParams as android.view.ViewGroup.MarginLayoutParams
        // With showCards off, the row has no margins on any side. With timestamp on, it shows
        // today's date in the US "MMM d yyyy" pattern.
        assertEquals(listOf(0, 0, 0, 0), listOf(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin))
        assertEquals(before * 1.5f, body().textSize, 0.01f)
        assertTrue(visibleText(shown).contains(java.text.SimpleDateFormat("MMM d yyyy", java.util.Locale.US).format(java.util.Date())))
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun theLeftHandedLayoutPutsTheFabOnTheLeftWhereATapComposes() {
        restart("leftHand" to true)
        val fab = home.findViewById<View>(R.id.fab)
        // The FAB's right edge must lie left of the middle of the root view's width.
        assertTrue(fab.right < fab.rootView.width / 2)
        tap(fab)
        assertEquals(ComposeActivity::class.java.name, started().component!!.className)
    }

    /**
     * The text view of the "Shipping a new build" row's TweetViewHolder, read from the current
     * timeline.
     */
    private fun body() = (timeline.getChildViewHolder(row("Shipping a new build")) as app.tweet.ui.TweetViewHolder).binding.text

    @Test
    fun aRetweetsSheetOpensTheOriginal() {
        // The home list keeps retweets out (isRetweet = 0); the search lists them with the same sheet.
        val original = server.tweets().first { it.retweetedId != null }.retweetedId
        home.findViewById<View>(R.id.toolbar_include).performClick()
        val search = Robolectric.buildActivity(com.solvonex.mowen.albatross.search.SearchActivity::class.java, started()).setup().get()
        search.binding.search.setText("is:retweet")
        search.binding.search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        val results = search.binding.secondaryRecyclerView
        waitFor { (results.adapter as? app.search.SearchResultsAdapter)?.tweets?.any { it.isRetweet } == true }
        val adapter = results.adapter as app.search.SearchResultsAdapter
        // The search adapter lists the users before the tweets, so the adapter position is the
        // user count plus the index of the first retweet among the tweets.
        val position = adapter.users.size + adapter.tweets.indexOfFirst { it.isRetweet }
        // The list is laid out again after the scroll so that the holder at position exists.
        results.measure(0, 0); results.layout(0, 0, 1080, 4000); results.scrollToPosition(position); results.layout(0, 0, 1080, 4000)
        results.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.more).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.action_open_original).performClick()
        // Open original starts ViewTweetActivity with the retweeted tweet's id in the "ID" extra.
        shadowOf(search).nextStartedActivity.let { assertEquals(ViewTweetActivity::class.java.name, it.component!!.className); assertEquals(original, it.getLongExtra("ID", 0)) }
    }

    @Test
    fun aLongPressOnAQuoteRowsAvatarShowsTheProfileCard() {
        // While the rows rebind, a long press on a plain or a quote row's avatar does nothing.
        val avatars = listOf(row("Shipping a new build"), row("Worth a read")).map { it.findViewById<View>(R.id.profile) }
        timeline.adapter!!.notifyDataSetChanged()
        avatars.forEach { it.performLongClick() }
        // A long press on a freshly found quote row's avatar must open a card that shows
        // cat_photos' name.
        row("Worth a read").findViewById<View>(R.id.profile).performLongClick()
        waitFor { ShadowDialog.getLatestDialog()?.let { visibleText(it.window!!.decorView).contains(server.user("cat_photos").name) } == true }
    }
}
