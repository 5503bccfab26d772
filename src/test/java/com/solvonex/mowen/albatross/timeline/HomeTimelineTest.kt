/*
 * Exercises the home timeline inside MainActivity under Robolectric, against an ApiServer started
 * fresh for each test. start() clears stored data and the cached row settings, signs in by
 * clicking the login button, and waits until the timeline adapter holds at least one row. Tests
 * then find rows by their visible text and click views inside them. Most actions run
 * asynchronously, so results are polled with waitFor: server-side likes, retweets, bookmarks and
 * blocks, or the intent the activity recorded. stop() shuts the server down after every test.
 */
package com.solvonex.mowen.albatross.timeline

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.compose.ReplyActivity
import com.solvonex.mowen.albatross.discussion.ViewTweetActivity
import com.solvonex.mowen.albatross.dms.forgetDatabase
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.main.StartTest.Companion.signIn
import com.solvonex.mowen.albatross.main.StartTest.Companion.waitFor
import com.solvonex.mowen.albatross.profile.ProfileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowView
import standin.api.ApiServer

/** The home timeline after sign-in: the server's tweets in rows, and the actions on a row. */
@RunWith(RobolectricTestRunner::class)
class HomeTimelineTest {
    private lateinit var server: ApiServer
    private lateinit var home: MainActivity
    private lateinit var timeline: RecyclerView
    /**
     * A getter, so every read asks the current test's server for the signed-in user's id.
     */
    private val me get() = server.signedInUserId()

    @Before
    fun start() {
        // Reset before the server starts and sign-in runs, so rows and settings from an earlier
        // test cannot carry over into this one.
        forgetDatabase()
        app.tweet.ui.TweetViewHolder.settings = null
        server = ApiServer().start()
        // signIn hands the login screen to the lambda, which clicks its login button, and returns
        // the MainActivity that follows.
        home = signIn { it.findViewById<View>(R.id.login).performClick() }
        timeline = home.findViewById(R.id.timeline)
        // The adapter can still be null before the fragment attaches, so a missing adapter counts
        // as zero rows and the poll keeps waiting.
        waitFor { (timeline.adapter?.itemCount ?: 0) > 0 }
    }

    @After
    fun stop() = server.stop()

    /** The shown row holding [text], after laying the list out. */
    private fun row(text: String): View {
        // Only laid-out children exist to search, so the list is measured and laid out tall (20000
        // px) to bind many rows first. first() throws when no row matches, and several tests wrap
        // it in runCatching to poll until a row appears or disappears.
        timeline.measure(0, 0); timeline.layout(0, 0, 1000, 20000)
        return (0 until timeline.childCount).map { timeline.getChildAt(it) }.first { ShadowView.innerText(it).contains(text) }
    }

    private fun tap(text: String, id: Int) = row(text).findViewById<View>(id).performClick()

    /**
     * first() throws if no TimelineFragment is attached, and the cast relies on that filter.
     */
    private fun fragment() = home.supportFragmentManager.fragments.first { it is TimelineFragment } as TimelineFragment

    /**
     * The shadow hands out each recorded intent once, and returns null when none was started; the
     * offline test relies on that null.
     */
    private fun started(): Intent = shadowOf(home).nextStartedActivity

    @Test
    fun theServersTweetsShowInPlainQuoteAndReplyRows() {
        val adapter = timeline.adapter!!
        // Across all rows the adapter must report exactly three distinct view types: no more and
        // no fewer.
        assertEquals(setOf(1, 2, 3), (0 until adapter.itemCount).map { adapter.getItemViewType(it) }.toSet())
        assertTrue(ShadowView.innerText(row("Shipping a new build today")).contains("Ben Coder"))
        // The quote row shows the quoted tweet's text alongside the tweet's own text.
        assertTrue(ShadowView.innerText(row("Worth a read")).contains("glide for hours"))
        row("Great thread, thanks!")
        // A plain tweet shows no retweet line.
        assertTrue(!com.solvonex.mowen.albatross.main.StartTest.visibleText(row("Shipping a new build")).contains("retweeted"))
    }

    @Test
    fun theRowsFollowTheNameAndSourceSettings() {
        // The preferences are written first and the row settings cache cleared next. A new
        // MainActivity is then built so its rows read both values. The row must then show the
        // @-name but not the display name or the source label.
        home.preferences().getPreferences().edit().putString("nameDisplay", "Username").putBoolean("source", false).commit()
        app.tweet.ui.TweetViewHolder.settings = null // as the settings screen does on a display change
        home = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup().get()
        timeline = home.findViewById(R.id.timeline)
        waitFor { (timeline.adapter?.itemCount ?: 0) > 0 }
        val shown = com.solvonex.mowen.albatross.main.StartTest.visibleText(row("Shipping a new build"))
        assertTrue(shown, shown.contains("@ben_codes") && !shown.contains("Ben Coder") && !shown.contains("Albatross Web"))
    }

    @Test
    fun pullToRefreshAndTheUpdateButtonFetchNewerTweets() {
        server.addTweet(server.user("ann_writes").id, "Fresh news from the cliffs", null)
        home.findViewById<View>(R.id.update).performClick()
        // The update button fetches the new tweet. row() throws until it is laid out, which turns
        // the check into a poll.
        waitFor { runCatching { row("Fresh news from the cliffs") }.isSuccess }
        server.addTweet(server.user("ben_codes").id, "Second build shipped", null)
        // SwipeRefreshLayout has no public way to fire its listener. The private mListener field
        // is read by reflection and onRefresh is called, as a swipe would. The test then waits for
        // the new row and for the spinner to stop.
        val refresh = home.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refresh)
        (refresh.javaClass.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh)
            as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { runCatching { row("Second build shipped") }.isSuccess && !refresh.isRefreshing }
    }

    /**
     * The text currently shown by the like counter's TickerView in the first shipping-build row.
     */
    private fun likes() = row("Shipping a new build").findViewById<com.robinhood.ticker.TickerView>(R.id.favorite_count).text

    @Test
    fun theEndOfTheListShowsOlderStoredTweets() {
        // After 320 new tweets, the update is expected to leave exactly 300 rows. Scrolling to the
        // last row and nudging by 100 px must then load the older stored tweets, giving more than
        // 320 rows.
        repeat(320) { server.addTweet(server.user("ann_writes").id, "Note $it", null) }
        home.findViewById<View>(R.id.update).performClick()
        waitFor { timeline.adapter!!.itemCount == 300 }
        timeline.scrollToPosition(299)
        // The list is re-laid at a normal height (2000 px) so the smooth scroll runs on a laid-out
        // list.
        timeline.measure(0, 0); timeline.layout(0, 0, 1000, 2000)
        timeline.smoothScrollBy(0, 100)
        waitFor { timeline.adapter!!.itemCount > 320 }
        val loading = home.findViewById<View>(R.id.more_tweets_loading)
        // The main looper's clock is advanced 11 seconds so delayed work runs before the loading
        // indicator is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11))
        assertTrue(!loading.isShown)
    }

    @Test
    fun afterPauseAndResumeTheTimelineKeepsItsUpdateAndEndOfListCallbacks() {
        // A second MainActivity with its own controller is built so the test can drive its
        // lifecycle by hand.
        val screen = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup()
        home = screen.get()
        timeline = home.findViewById(R.id.timeline)
        waitFor { (timeline.adapter?.itemCount ?: 0) > 0 }
        // Leaving the app and coming back resumes the home screen.
        screen.pause().stop().restart().start().resume()
        // After the full pause, stop, restart, start, resume cycle, the presenter must still hold
        // both its update callback and its end-of-list callback.
        waitFor { fragment().isResumed }
        val presenter = fragment().presenter
        assertTrue(presenter.onTimelineUpdated != null)
        assertTrue(presenter.refreshCallback != null)
    }

    @Test
    fun likeAndUnlikeFromARow() {
        val tweet = server.tweetWithText("Shipping a new build today @albatross_user")
        tap("Shipping a new build", R.id.favorite)
        // Both the server state and the counter text are polled. The counter reads "1 like" in the
        // singular and "0 likes" after the unlike, and the server's count must return to 0.
        waitFor { server.liked(me, tweet.id) }
        waitFor { likes() == "1 like" }
        tap("Shipping a new build", R.id.favorite)
        waitFor { !server.liked(me, tweet.id) && likes() == "0 likes" }
        assertEquals(0, server.likeCount(tweet.id))
    }

    @Test
    fun retweetUndoAndQuoteThroughTheRetweetDialog() {
        val tweet = server.tweetWithText("Shipping a new build today @albatross_user")
        tap("Shipping a new build", R.id.retweet)
        // The first tap opens a dialog, and its retweet button sends the retweet. The second tap
        // is retried until the row is found again and the server no longer records the retweet; no
        // dialog button is clicked for the undo.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.retweet).performClick()
        waitFor { server.retweeted(me, tweet.id) }
        waitFor { runCatching { tap("Shipping a new build", R.id.retweet) }.isSuccess && !server.retweeted(me, tweet.id) }

        val quoted = server.tweetWithText("Sunset over the harbour")
        tap("Sunset over the harbour", R.id.retweet)
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog offers a plain retweet button plus a quote field with a hint. Typing into the
        // field and clicking the image view sends a quote tweet. The server must then hold a tweet
        // with that text whose quotedId is the quoted tweet's id.
        assertEquals("Retweet", dialog.findViewById<android.widget.Button>(R.id.retweet).text.toString())
        assertTrue(!dialog.findViewById<EditText>(R.id.field).hint.isNullOrEmpty())
        dialog.findViewById<EditText>(R.id.field).setText("So calm")
        assertTrue(dialog.findViewById<android.widget.ImageView>(R.id.tweet).drawable != null)
        dialog.findViewById<View>(R.id.tweet).performClick()
        waitFor { server.tweets().any { it.text == "So calm" && it.quotedId == quoted.id } }
    }

    @Test
    fun replyTapAndAvatarOpenTheirScreens() {
        val tweet = server.tweetWithText("Shipping a new build today @albatross_user")
        tap("Shipping a new build", R.id.reply)
        // Each action is checked through the next recorded intent. Reply and a tap on the row body
        // carry the tweet id as the long extra "ID"; the avatar carries the author's screen name
        // as "TAG".
        started().let { assertEquals(ReplyActivity::class.java.name, it.component!!.className); assertEquals(tweet.id, it.getLongExtra("ID", 0)) }
        row("Shipping a new build").performClick()
        started().let { assertEquals(ViewTweetActivity::class.java.name, it.component!!.className); assertEquals(tweet.id, it.getLongExtra("ID", 0)) }
        tap("Shipping a new build", R.id.profile)
        started().let { assertEquals(ProfileActivity::class.java.name, it.component!!.className); assertEquals("ben_codes", it.getStringExtra("TAG")) }
    }

    @Test
    fun theFabComposesAndTheCountsOpenTheStats() {
        // The floating button opens ComposeActivity. Tapping the like counter opens
        // ViewStatsActivity with the tweet id as "ID".
        fragment().binding.fab.performClick()
        assertEquals(com.solvonex.mowen.albatross.compose.ComposeActivity::class.java.name, started().component!!.className)
        val tweet = server.tweetWithText("Shipping a new build today @albatross_user")
        tap("Shipping a new build", R.id.favorite_count)
        started().let { assertEquals(com.solvonex.mowen.albatross.stats.ViewStatsActivity::class.java.name, it.component!!.className); assertEquals(tweet.id, it.getLongExtra("ID", 0)) }
    }

    @Test
    fun offlineTheRowsOpenNothingAndSayWhy() {
        // offlineMode is a global flag. It is reset in finally so later tests do not run offline
        // even if an assertion here fails.
        com.solvonex.mowen.albatross.Albatross.offlineMode = true
        try {
            tap("Shipping a new build", R.id.reply)
            // While offline, the reply tap starts no activity and shows the offline warning as a
            // toast.
            assertEquals(null, shadowOf(home).nextStartedActivity)
            assertEquals(home.getString(R.string.warning_offline), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        } finally {
            com.solvonex.mowen.albatross.Albatross.offlineMode = false
        }
    }

    @Test
    fun shareSendsTheTweetsLink() {
        val tweet = server.tweetWithText("Shipping a new build today @albatross_user")
        tap("Shipping a new build", R.id.share)
        // Share starts a chooser whose EXTRA_INTENT wraps the send intent. That intent's
        // EXTRA_TEXT must be the https status link built from the author's screen name and the
        // tweet id.
        val send = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://twitter.com/ben_codes/status/${tweet.id}", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * The sheet is polled until its decor view has a height before the action is tapped. The app's
     * tap helper is used, not performClick.
     */
    private fun more(text: String, action: Int) {
        tap(text, R.id.more)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        waitFor { sheet.height > 0 }
        com.solvonex.mowen.albatross.tap(sheet.findViewById(action))
    }

    /**
     * The fixed screen qualifiers give the bottom sheet a real size to lay out in.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun theMoreSheetCopiesOpensBookmarksDeletesAndBlocks() {
        more("Sunset over the harbour", R.id.action_copy_text)
        // Copy puts the tweet's plain text as the first clip item.
        assertEquals("Sunset over the harbour", home.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        val sunset = server.tweetWithText("Sunset over the harbour")
        // A browser is installed.
        shadowOf(home.packageManager).addResolveInfoForIntent(app.misc.LinkUtils.DEFAULT_HTTPS_INTENT,
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "org.browser"; name = "Browser" } })
        // With a browser registered, the open-outside action must start a chooser. It wraps a view
        // intent for the http status link, addressed to that browser's package.
        more("Sunset over the harbour", R.id.action_open_outside)
        val browse = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("http://twitter.com/cat_photos/status/${sunset.id}" to "org.browser", browse.dataString to browse.`package`)
        // The save action must make the server record a bookmark.
        more("Sunset over the harbour", R.id.action_save_tweet)
        waitFor { server.bookmarked(me, sunset.id) }
        // On another user's tweet this action must lead the server to record a block of its
        // author. On the signed-in user's own reply below, it must delete the tweet from the
        // server and its row from the list.
        more("Sunset over the harbour", R.id.action_delete_tweet)
        waitFor { server.blocks(me, server.user("cat_photos").id) }
        val own = server.tweetWithText("@ann_writes @ben_codes Great thread, thanks!")
        more("Great thread, thanks!", R.id.action_delete_tweet)
        waitFor { server.tweets().none { it.id == own.id } && runCatching { row("Great thread, thanks!") }.isFailure }
    }

    @Test
    fun theReviewPromptRunsAtTheFiftiethFeedback() {
        // The presenter's private clientLazy is swapped by reflection for a lazy
        // FakeReviewManager, so no Play service is needed. The stored feedback count is preset to
        // 50, the new-tweets button is clicked, and the test waits for the count to be stored as
        // 1000.
        val presenter = fragment().presenter
        presenter.javaClass.getDeclaredField("clientLazy").apply { isAccessible = true }
            .set(presenter, lazyOf(com.google.android.play.core.review.testing.FakeReviewManager(home)))
        home.preferences().getPreferences().edit().putInt("feedbackCount", 50).commit()
        home.findViewById<View>(R.id.new_tweets).performClick()
        waitFor { home.preferences().getPreferences().getInt("feedbackCount", 0) == 1000 }
    }
}
