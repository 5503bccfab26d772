/*
 * Drives the home timeline under Robolectric against a fresh local ApiServer: each test signs in
 * through the login button, finds a tweet's row by its text, taps part of it and checks the screen
 * it starts or what it draws. Screens opened through next are kept in opened so the After hook can
 * tear them down before the server stops. The same hook clears the proxy properties that the
 * link-preview test sets. Server seeding and preference changes always come before home(), so the
 * first timeline load already sees them. row polls with waitFor because the timeline loads
 * asynchronously.
 */
package com.solvonex.mowen.albatross.discussion

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.timeline.TimelineAdapter
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.main.StartTest.Companion.signIn
import com.solvonex.mowen.albatross.main.StartTest.Companion.visibleText
import com.solvonex.mowen.albatross.main.StartTest.Companion.waitFor
import com.solvonex.mowen.albatross.media.MediaActivity
import com.solvonex.mowen.albatross.media.autoGif
import com.solvonex.mowen.albatross.stats.ViewStatsActivity
import com.solvonex.mowen.albatross.thread.OrderedThreadActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.api.ApiServer

/** The tweet area reached from the home timeline as a user reaches it: row taps, count taps, media, polls, link cards. */
@RunWith(RobolectricTestRunner::class)
class TweetFromHomeTest {
    /**
     * Replaced before every test, so no seeded tweet or message carries over between tests.
     */
    private lateinit var server: ApiServer
    /**
     * Holds only controllers built by next; screens from home() are not in it and are not torn
     * down here.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        server = ApiServer().start()
    }

    @After
    fun stop() {
        // Pause, stop, destroy is the order a visible screen goes through when it closes, so each
        // screen runs its own teardown before the server goes away.
        opened.forEach { it.pause().stop().destroy() }
        // These are JVM-wide system properties, so leaving them set would route later tests'
        // plain-http requests to a proxy port that no longer listens.
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        server.stop()
    }

    /**
     * signIn hands the login screen to the lambda, which clicks its login view, and returns the
     * MainActivity that appears.
     */
    private fun home(): MainActivity = signIn { it.findViewById<View>(R.id.login)!!.performClick() }

    /** The home timeline's row for the tweet whose text holds [text], scrolled into view. */
    private fun row(home: MainActivity, text: String): View {
        // If the tweet is not there yet, position stays -1 and waitFor keeps polling until the
        // tweet is in the adapter.
        val list = home.findViewById<RecyclerView>(R.id.timeline)
        var position = -1
        waitFor {
            // The adapter is null until the list is set up; the itemCount fallback of 0 makes the
            // scan empty and the check false.
            val adapter = list!!.adapter as TimelineAdapter?
            position = (0 until (adapter?.itemCount ?: 0)).firstOrNull { TimelineAdapter.getTweetAt(adapter, it)?.text?.contains(text) == true } ?: -1
            position >= 0
        }
        // findViewHolderForAdapterPosition only returns holders for laid-out rows, so a row below
        // the fold must be scrolled to first. For example, a match at item 12 of 20 gives null
        // until the list has scrolled to it.
        list!!.scrollToPosition(position)
        var holder: RecyclerView.ViewHolder? = null
        // Binding happens on a later layout pass, so this polls and captures the holder as a side
        // effect once it exists.
        waitFor { list!!.findViewHolderForAdapterPosition(position)?.also { holder = it } != null }
        return holder!!.itemView
    }

    /**
     * Yields the view itself and then every descendant, depth first. A plain View yields only
     * itself. The sequence is lazy, so first { } stops walking at the first match.
     */
    private fun descendants(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { descendants(group.getChildAt(it)) } } ?: emptySequence())

    /** The screen [from] started last, opened as the system would. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // nextStartedActivity removes the intent from the shadow's queue, so each call returns the
        // next screen that was started, in order.
        val intent: Intent = shadowOf(from).nextStartedActivity
        // Comparing class names before building fails with a clear message if the tap started a
        // different screen.
        assertEquals(type.name, intent.component!!.className)
        // The screen is built from the very intent that was started, so it gets the same extras.
        // setup() runs it through create, start and resume.
        return Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()
    }

    @Test
    fun tappingARowOpensTheTweetWithItsReplies() {
        // The root is read from the server's own data so its id can be compared with what the
        // screen received.
        val root = server.tweets().first { it.text.startsWith("Albatrosses can glide") }
        val home = home()
        row(home, "Albatrosses can glide").performClick()
        val tweet = next(home, ViewTweetActivity::class.java)
        // getLongExtra returns the default 0 when the extra is missing, which can never equal a
        // real id.
        assertEquals(root.id, tweet.intent.getLongExtra("ID", 0))
        assertEquals("ann_writes", tweet.intent.getStringExtra("AUTHOR"))
        waitFor { tweet.repliesAdapter.currentList.any { it.text.contains("How do they manage that?") } }
        // Entries with an id of 0 or less are skipped, so the first real entry must be the root at
        // the top of the chain.
        assertEquals(root.id, tweet.repliesAdapter.currentList.first { it.id > 0 }.id)
    }

    @Test
    fun withOpenInBrowserSetARowTapOpensTheTweetsWebPage() {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        // commit() writes synchronously, so the setting is in place before the row tap reads it.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putString("openBehavior", "Open In Browser").commit()
        // Registers an activity that can handle LinkUtils.DEFAULT_HTTPS_INTENT, so the package
        // manager reports a browser as present.
        val browser = android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" }
        }
        shadowOf(context.packageManager).addResolveInfoForIntent(app.misc.LinkUtils.DEFAULT_HTTPS_INTENT, browser)
        val root = server.tweets().first { it.text.startsWith("Albatrosses can glide") }
        val home = home()
        row(home, "Albatrosses can glide").performClick()
        // The tap opens a chooser rather than the browser. The actual view intent sits in
        // EXTRA_INTENT, and its data is the tweet's web address built from the author handle and
        // the tweet id.
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("https://twitter.com/ann_writes/status/" + root.id, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)
    }

    @Test
    fun offlineARowTapOrACountTapStaysAndSaysSo() {
        val home = home()
        // The row is found while still online so the timeline can load. Only the taps happen
        // offline.
        val row = row(home, "Albatrosses can glide")
        // The offline flag is global, and finally resets it even if a click throws, so later tests
        // do not run offline.
        com.solvonex.mowen.albatross.Albatross.offlineMode = true
        try {
            row.performClick()
            row.findViewById<View>(R.id.favorite_count)!!.performClick()
        } finally {
            com.solvonex.mowen.albatross.Albatross.offlineMode = false
        }
        // Null means that neither the row tap nor the count tap started any screen.
        assertEquals(null, shadowOf(home).nextStartedActivity)
        assertEquals(home.getString(R.string.warning_offline), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNumberedTweetsThreadButtonShowsTheWholeThread() {
        val ann = server.user("ann_writes").id
        // The second tweet is posted as a reply to the first, which makes a two-part numbered
        // chain.
        val first = server.addTweet(ann, "Tides 1/2", null)
        server.addTweet(ann, "Tides 2/2", first.id)
        val home = home()
        row(home, "Tides 1/2").performClick()
        val tweet = next(home, ViewTweetActivity::class.java)
        // The thread button appears only after the tweet screen has loaded the chain, so the test
        // waits for it before clicking.
        waitFor { tweet.binding.threadButton!!.visibility == View.VISIBLE }
        tweet.binding.threadButton!!.performClick()
        val thread = next(tweet, OrderedThreadActivity::class.java)
        val list = thread.binding.replies
        // The whole thread is one list item, and its parts are joined with a blank line between
        // them, as in "Tides 1/2\n\nTides 2/2".
        waitFor { list.adapter!!.itemCount == 1 }
        waitFor { visibleText(list).contains("Tides 1/2\n\nTides 2/2") }
    }

    @Test
    fun tappingTheLikeCountListsTheLikersThenTheRetweeters() {
        val home = home()
        val count = row(home, "Albatrosses can glide").findViewById<View>(R.id.favorite_count)!!
        // isShown is true only when the view and every ancestor are visible and attached, so a
        // count hidden by the row layout fails here.
        assertTrue(count.isShown)
        count.performClick()
        val stats = next(home, ViewStatsActivity::class.java)
        // The first list has two users from the server's seed data. The second chip switches to
        // another list that holds one user.
        waitFor { stats.statsAdapter.itemCount == 2 }
        stats.binding.secondChip.performClick()
        waitFor { stats.statsAdapter.itemCount == 1 }
    }

    @Test
    fun tappingARowsPictureOpensTheViewerOnIt() {
        val home = home()
        val picture = row(home, "Sunset over the harbour").findViewById<View>(R.id.one)!!
        assertTrue(picture.isShown)
        // A long press shows it larger in a dialog; a tap opens the viewer.
        picture.performLongClick()
        // getLatestDialog returns the most recent dialog created, which is the long-press preview.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
        picture.performClick()
        val viewer = next(home, MediaActivity::class.java)
        // The URLS extra holds one entry per picture handed to the viewer; one picture gives size
        // 1.
        assertEquals(1, viewer.intent.getStringArrayExtra("URLS")!!.size)
        // childCount reaches 1 only after the viewer has laid out the image.
        waitFor { viewer.binding.imagesList.childCount == 1 }
    }

    @Test
    fun aQuotedTweetsPictureShowsSmallAndOpensTheViewer() {
        val picture = server.tweets().first { it.text == "Sunset over the harbour" }
        // Posts a new tweet, by another seeded user, that quotes the picture tweet.
        server.addQuote(server.user("ben_codes").id, "Look at these colours", picture.id)
        val home = home()
        val row = row(home, "Look at these colours")
        // A row can hold more than one MiniMediaView, some of them hidden, so the first visible
        // one is taken.
        val mini = descendants(row).filterIsInstance<com.solvonex.mowen.albatross.media.MiniMediaView>().first { it.isShown }
        val image = mini.findViewById<View>(R.id.one)!!
        assertTrue(image.isShown)
        image.performClick()
        val viewer = next(home, MediaActivity::class.java)
        assertEquals(1, viewer.intent.getStringArrayExtra("URLS")!!.size)
    }

    @Test
    fun aRowsVideoShowsItsPreviewAndPlaysInTheViewer() {
        server.addTweetWithMedia(server.user("ann_writes").id, "A clip of the colony", "video/mp4")
        val home = home()
        val preview = row(home, "A clip of the colony").findViewById<android.widget.ImageView>(R.id.one)!!
        // A non-null foreground means an overlay is drawn over the video's still preview.
        assertTrue(preview.isShown && preview.foreground != null)
        preview.performClick()
        val viewer = next(home, MediaActivity::class.java)
        assertEquals("video", viewer.intent.getStringExtra("TYPE"))
        assertTrue(viewer.intent.getStringExtra("URL")!!.endsWith(".mp4"))
        // The player is already playing right after setup, with no further tap.
        assertTrue(viewer.player!!.isPlaying)
        // performIdentifierAction runs the menu item's handler just as a tap on that toolbar item
        // would.
        viewer.binding.toolbar!!.menu.performIdentifierAction(R.id.action_picture_in_picture, 0)
        assertTrue(viewer.isInPictureInPictureMode)
    }

    @Test
    fun aGifRowWithAutoplayShowsItsFramesAndATapLoopsItInTheViewer() {
        // Autoplay is turned on before sign-in, so rows are bound with it from the start.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(androidx.test.core.app.ApplicationProvider.getApplicationContext())
            .edit().putBoolean("autoGif", true).commit()
        server.addTweetWithMedia(server.user("ann_writes").id, "Gulls at play", "image/gif")
        val home = home()
        val media = descendants(row(home, "Gulls at play")).filterIsInstance<com.solvonex.mowen.albatross.media.MediaView>().first()
        // The flipper in the autoGif binding shows the frames in place of the still picture.
        val frames = media.binding.autoGif.flipper
        waitFor { frames.isShown }
        // While the frames show, the still image view is hidden.
        assertTrue(!media.findViewById<View>(R.id.one)!!.isShown)
        frames.performClick()
        val viewer = next(home, MediaActivity::class.java)
        // REPEAT_MODE_ALL makes the viewer loop the clip.
        assertEquals(com.google.android.exoplayer2.Player.REPEAT_MODE_ALL, viewer.player!!.repeatMode)
    }

    @Test
    fun aRowWithAPollShowsItsOptionsAndShares() {
        val home = home()
        // The v1 timeline has no polls; the v2 lookup after it stores them, and a row already bound keeps its look
        // (the rows' diff leaves polls out) until it is bound again, as when it scrolls back into view.
        val list = home.findViewById<RecyclerView>(R.id.timeline)
        var position = -1
        // Finds any timeline item whose tweet already has poll options stored, which shows the
        // lookup after the timeline has finished.
        waitFor { (list.adapter as TimelineAdapter?)?.let { a -> position = (0 until a.itemCount).indexOfFirst { TimelineAdapter.getTweetAt(a, it)?.pollOptions?.isNotEmpty() == true } }; position >= 0 }
        // Forces that one row to be bound again, so it draws the stored poll.
        list.adapter!!.notifyItemChanged(position)
        var text = ""
        // row() is called again on each poll because rebinding can replace the row's view. Polling
        // stops once a percentage share is drawn.
        waitFor { text = visibleText(row(home, "Which seabird is your favourite?")); text.contains("58%") }
        // Passing the text as the message shows everything that was visible if the check fails.
        assertTrue(text, text.contains("Albatrosses") && text.contains("Puffins"))
    }

    @Test
    fun aRowWithALinkShowsThePagesPreview() {
        // The stand-in serves the web page too: plain-http requests for other hosts go to it as a proxy.
        System.setProperty("http.proxyHost", "127.0.0.1")
        // Takes the port from the server's base URL. For example, a URL ending in ":8080/" gives
        // "8080/" after the last colon, and then "8080" once the slash is trimmed.
        System.setProperty("http.proxyPort", server.baseUrl().substringAfterLast(':').trimEnd('/'))
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(androidx.test.core.app.ApplicationProvider.getApplicationContext())
            .edit().putBoolean("linkPreview", true).commit()
        // The link is plain http on purpose, because the http.proxy properties apply only to
        // plain-http connections.
        server.addTweet(server.user("ann_writes").id, "Field notes http://example.com/pages/seabirds", null)
        val home = home()
        val preview = row(home, "Field notes").findViewById<View>(R.id.link_preview)!!
        // Waits until the fetched page's title has been drawn in the preview.
        waitFor { visibleText(preview).contains("Page seabirds") }
        assertTrue(visibleText(preview).contains("http://example.com"))
        assertTrue(preview.findViewById<View>(R.id.preview_image)!!.isShown)
    }
}
