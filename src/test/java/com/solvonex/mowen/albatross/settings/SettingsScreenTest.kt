/*
 * Drives the settings screen end to end under Robolectric: each test signs in against a local
 * ApiServer, opens the settings from the home screen's drawer, taps preferences by key and picks
 * dialog items by label. It then checks the stored preferences, the global state the app reads
 * (Albatross flags, night mode, scheduled jobs) and what the home screen does when it gets the
 * settings' result. The helpers depend on one another in a fixed order: open() stores the home
 * activity and the launching intent in fields, and backHome() and the result checks use those
 * fields to hand the settings' result back to that same home. The teardown clears the global state
 * the tests change, so that one test's premium flag, night mode or proxy setting does not carry
 * into the next.
 */
package com.solvonex.mowen.albatross.settings

import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding.TimelineMediaPolicy
import app.misc.LinkUtils
import com.android.billingclient.api.BillingForTests
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.solvonex.mowen.albatross.main.StartTest.Companion.visibleText
import com.solvonex.mowen.albatross.main.StartTest.Companion.waitFor
import com.twitter.sdk.android.core.TwitterAuthToken
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.api.ApiServer

/** The settings screen, opened from the home screen's drawer and driven by taps: display options, the premium lock,
 * colours, the default home and the restart on return. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private lateinit var server: ApiServer

    /**
     * Starts a fresh ApiServer and builds a TwitterSession from the server's signed-in user and
     * token. That session is made active in TwitterCore and wrapped in the AlbatrossClient that
     * LinkUtils uses, so the activities start signed in against this server.
     */
    @Before
    fun signIn() {
        server = ApiServer().start()
        val id = server.signedInUserId()
        val session = TwitterSession(TwitterAuthToken(server.tokenFor(id), ""), id, server.user(id).screenName)
        TwitterCore.getInstance().sessionManager.activeSession = session
        LinkUtils.client = AlbatrossClient(session)
    }

    /**
     * Night mode, the premium flag and the JVM-wide proxy properties outlive a single test, so
     * each is put back here before the server stops.
     */
    @After
    fun stop() {
        BillingForTests.ownPremium(false)
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        server.stop()
    }

    /** Starts the program (signed in) and opens the settings from the home screen's drawer. */
    private lateinit var home: com.solvonex.mowen.albatross.main.MainActivity
    private lateinit var request: android.content.Intent

    /**
     * Builds the home screen, opens its drawer without animation and walks its whole view tree
     * depth first to find the TextView reading "Settings". It clicks that text's parent rather
     * than the text. The intent the home screen starts is kept in request, and the
     * SettingsActivity is built from it, so a later receiveResult on home matches this launch.
     * Each call replaces home and request.
     */
    private fun open(): SettingsActivity {
        home = Robolectric.buildActivity(com.solvonex.mowen.albatross.main.MainActivity::class.java).setup().get()
        home.binding.drawer!!.openDrawer(android.view.Gravity.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        fun views(root: View): List<View> =
            listOf(root) + if (root is android.view.ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()
        (views(home.binding.navView).first { it is android.widget.TextView && it.text.toString() == "Settings" }.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        request = shadowOf(home).nextStartedActivity
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, request).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Finds the preference's adapter position by key and scrolls to it. It idles the looper so the
     * row is bound before the tap, because findViewHolderForAdapterPosition gives null for an
     * unbound row and the !! would then throw.
     */
    private fun SettingsActivity.click(key: String) {
        val list = findViewById<RecyclerView>(androidx.preference.R.id.recycler_view)
        val position = (list.adapter as androidx.preference.PreferenceGroupAdapter).getPreferenceAdapterPosition(key)
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Taps the entry whose label equals item in the latest AlertDialog's list. first() throws
     * NoSuchElementException when no label matches.
     */
    private fun pick(item: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == item }
        shadowOf(list).performItemClick(index)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Read anew on each access, so it always reflects what the app last committed.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())

    /**
     * Without premium the tap still goes through, but the preference stays disabled. After
     * ownPremium(true) a fresh screen lets "Never" be chosen, which is stored as a string,
     * mirrored in Albatross.photos and flagged in prefsChanged.
     */
    @Test
    fun photosModePickedInTheListTakesEffect() {
        val activity = open()
        activity.click("photosMode")
        assertFalse(activity.fragment.findPreference<Preference>("photosMode")!!.isEnabled)
        BillingForTests.ownPremium(true)
        val paid = open()
        paid.click("photosMode")
        pick("Never")
        assertEquals("Never", prefs.getString("photosMode", null))
        assertEquals(TimelineMediaPolicy.NEVER, Albatross.photos)
        assertTrue(paid.fragment.prefsChanged)
    }

    /**
     * The font scale check compares identities: getSettings must hand back a new settings object
     * once "Large" is picked, and that object carries a text scale of 1.15.
     */
    @Test
    fun cropModeAndFontScaleTakeEffect() {
        val activity = open()
        activity.click("cropMode")
        pick("Fit")
        assertEquals(app.binding.ImageScale.FIT, Albatross.crop)
        val rows = app.tweet.ui.TweetViewHolder.Factory.getSettings(activity)
        activity.click("fontScale")
        pick("Large")
        val changed = app.tweet.ui.TweetViewHolder.Factory.getSettings(activity)
        assertTrue(rows !== changed)
        assertEquals(1.15f, changed.textScale, 0f)
    }

    /**
     * The periodic check is job 1. Turning notifications on schedules it every 3,600,000 ms (one
     * hour). Picking "15 min" reschedules it at 900,000 ms (15 × 60 × 1000), and a second tap on
     * the switch cancels it.
     */
    @Test
    fun notificationsScheduleTheCheckAtTheChosenFrequency() {
        BillingForTests.ownPremium(true)
        val activity = open()
        val jobs = activity.getSystemService(android.app.job.JobScheduler::class.java)
        activity.click("notifications")
        assertEquals(3_600_000L, jobs.getPendingJob(1)!!.intervalMillis)
        activity.click("notificationFrequency")
        pick("15 min")
        assertEquals(900_000L, jobs.getPendingJob(1)!!.intervalMillis)
        activity.click("notifications")
        assertNull(jobs.getPendingJob(1))

        activity.click("twitterIntercept")
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(activity).nextStartedActivity.action)
    }

    /**
     * The sw600dp qualifier makes Albatross.tablet true. landDouble is then hidden, and the
     * tablet-only switch flips its stored value from the false default to true.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw600dp")
    fun tabletsGetTheTabletOptions() {
        val activity = open()
        assertTrue(Albatross.tablet)
        assertFalse(activity.fragment.findPreference<Preference>("landDouble")!!.isVisible)
        activity.click("tabletReplyTab")
        assertTrue(prefs.getBoolean("tabletReplyTab", false))
    }

    /**
     * Picking "Night Mode" changes AppCompat's process-wide default night mode, which stop()
     * resets afterwards.
     */
    @Test
    fun themeAndAccentColourTakeEffect() {
        BillingForTests.ownPremium(true)
        val activity = open()
        activity.click("theme")
        pick("Night Mode")
        assertEquals(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES, androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode())

        // The first dialog's positive button opens a second dialog holding the swatch list, so the
        // latest dialog is fetched again after idling.
        activity.click("accentColor")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val colours = ShadowDialog.getLatestDialog() as AlertDialog
        val swatches = (colours.window!!.decorView as android.view.ViewGroup).findRecycler()
        // A tap while the swatches rebind picks nothing.
        swatches.findViewHolderForAdapterPosition(0)!!.itemView.let { swatches.adapter!!.notifyDataSetChanged(); it.performClick() }
        // A fixed layout rebinds the swatches after notifyDataSetChanged, so the holder at
        // position 0 is fresh when it is tapped.
        swatches.measure(0, 0); swatches.layout(0, 0, 1080, 2000)
        swatches.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(android.graphics.Color.parseColor("#b8c847"), prefs.getInt("accentColor", 0))
    }

    /**
     * Without premium the unlock banner shows, and tapping a colour opens the premium showcase
     * (fragment tag "premium") instead of storing anything. The notifications and cards options
     * are disabled as well.
     */
    @Test
    fun lockedScreenShowsTheBannerAndLocksColours() {
        val activity = open()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.unlock).visibility)
        activity.click("primaryColor")
        assertTrue(activity.supportFragmentManager.findFragmentByTag("premium") is com.solvonex.mowen.albatross.premium.PremiumShowcaseDialogFragment)
        assertNull(prefs.all["primaryColor"])
        assertFalse(activity.fragment.findPreference<Preference>("notifications")!!.isEnabled)
        assertFalse(activity.fragment.findPreference<Preference>("showCards")!!.isEnabled)
    }

    /**
     * The theme is written before the screen opens, so the "True Dark Mode" value is in place when
     * the fragment decides whether showCards is enabled.
     */
    @Test
    fun trueDarkModeLeavesTheCardsOptionOpen() {
        prefs.edit().putString("theme", "True Dark Mode").commit()
        val activity = open()
        assertTrue(activity.fragment.findPreference<Preference>("showCards")!!.isEnabled)
    }

    /**
     * The swatch at adapter position 3 stores #009688.
     */
    @Test
    fun paidUserPicksPrimaryColoursFromPresetsAndSliders() {
        BillingForTests.ownPremium(true)
        val activity = open()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.unlock).visibility)
        activity.click("primaryColor")
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.window!!.decorView as android.view.ViewGroup).findRecycler()
            .findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(android.graphics.Color.parseColor("#009688"), prefs.getInt("primaryColor", 0))

        // The positive button moves from the swatches to the slider dialog, which starts from the
        // stored colour: green is 0x96, the middle byte of #009688. Sliders at 255, 128 and 0 show
        // "#ff8000" (ff, 80, 00), and confirming stores Color.rgb(255, 128, 0).
        activity.click("primaryColor")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(0x96, dialog.findViewById<android.widget.SeekBar>(R.id.green)!!.progress)
        dialog.findViewById<android.widget.SeekBar>(R.id.red)!!.progress = 255
        dialog.findViewById<android.widget.SeekBar>(R.id.green)!!.progress = 128
        dialog.findViewById<android.widget.SeekBar>(R.id.blue)!!.progress = 0
        assertEquals("#ff8000", dialog.findViewById<android.widget.TextView>(R.id.hex_val)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.graphics.Color.rgb(255, 128, 0), prefs.getInt("primaryColor", 0))

        // For the own-tweet colour the negative button stores -1.
        activity.click("ownTweetColor")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(-1, prefs.getInt("ownTweetColor", 0))
    }

    /**
     * The choice stores both the list's name and its server id under defaultHomeId.
     */
    @Test
    fun defaultHomeOffersTheUsersLists() {
        BillingForTests.ownPremium(true)
        val activity = open()
        activity.click("defaultHome")
        // The user's lists come from the server before the choice shows.
        com.solvonex.mowen.albatross.main.StartTest.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.adapter?.count == 3 }
        pick("Bird people")
        assertEquals("Bird people", prefs.getString("defaultHome", null))
        assertEquals(server.listNamed("Bird people").id, prefs.getLong("defaultHomeId", 0))
    }

    /**
     * Back with nothing changed leaves home running and starts nothing. After "source" is toggled,
     * the result carries REFRESH=true, so home finishes and starts a new MainActivity.
     * receiveResult delivers the settings' result code and intent to home for the intent stored by
     * open().
     */
    @Test
    fun backFromSettingsRestartsTheHomeScreenOnlyWhenAPreferenceChanged() {
        var settings = open()
        settings.onBackPressed()
        shadowOf(home).receiveResult(request, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(home.isFinishing)
        assertNull(shadowOf(home).nextStartedActivity)

        settings = open()
        settings.click("source")
        settings.onBackPressed()
        assertTrue(shadowOf(settings).resultIntent.getBooleanExtra("REFRESH", false))
        shadowOf(home).receiveResult(request, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.isFinishing)
        assertEquals(com.solvonex.mowen.albatross.main.MainActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    /** Back from the settings after a change: the home screen starts again, and that new home screen is returned. */
    private fun backHome(settings: SettingsActivity): com.solvonex.mowen.albatross.main.MainActivity {
        // Uses the home and request fields set by open(), so it must follow an open() call. The
        // restarted MainActivity is built from the intent the old home started, and the old
        // instance in the field stays as it was.
        settings.onBackPressed()
        shadowOf(home).receiveResult(request, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(com.solvonex.mowen.albatross.main.MainActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /** The home timeline's row for the tweet whose text holds [text], scrolled into view. */
    private fun row(home: com.solvonex.mowen.albatross.main.MainActivity, text: String): View {
        // Polls until some adapter position holds a tweet whose text contains text; a missing
        // adapter counts as zero rows. It then scrolls there and polls again until that position
        // has a bound holder.
        val list = home.findViewById<RecyclerView>(R.id.timeline)
        var position = -1
        waitFor {
            val adapter = list.adapter as app.timeline.TimelineAdapter?
            position = (0 until (adapter?.itemCount ?: 0)).firstOrNull { app.timeline.TimelineAdapter.getTweetAt(adapter, it)?.text?.contains(text) == true } ?: -1
            position >= 0
        }
        list.scrollToPosition(position)
        var holder: RecyclerView.ViewHolder? = null
        waitFor { list.findViewHolderForAdapterPosition(position)?.also { holder = it } != null }
        return holder!!.itemView
    }

    @Test
    fun linkPreviewsTurnedOnShowARowsLinkCard() {
        // The stand-in serves the web page too: plain-http requests for other hosts go to it as a proxy.
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server.baseUrl().substringAfterLast(':').trimEnd('/'))
        server.addTweet(server.user("ann_writes").id, "Field notes http://example.com/pages/seabirds", null)
        val settings = open()
        settings.click("linkPreview")
        // The link card is checked on the restarted home, since linkPreview only applies after the
        // screen that reads it is rebuilt.
        val preview = row(backHome(settings), "Field notes").findViewById<View>(R.id.link_preview)!!
        waitFor { visibleText(preview).contains("Page seabirds") }
    }

    @Test
    fun repliesSortedByLikesComeMostLikedFirst() {
        val root = server.tweets().first { it.text.startsWith("Albatrosses can glide") }
        // ben's earlier reply is liked twice; dan's newer one comes first in the server's order.
        val ben = server.tweetWithText("How do they manage that?")
        server.addTweet(server.user("dan_quiet").id, "@ann_writes Seen one at sea", root.id)
        server.user("ann_writes").likes.add(ben.id)
        server.user("dan_quiet").likes.add(ben.id)
        // The replies are taken from the opened tweet's adapter, keeping only entries with a
        // positive id other than the root's and mapping each to its tag. With sorting by likes,
        // ben's reply, liked twice, must come before dan's.
        val settings = open()
        settings.click("repliesSort")
        pick("Likes")
        val home = backHome(settings)
        row(home, "Albatrosses can glide").performClick()
        val tweet = Robolectric.buildActivity(com.solvonex.mowen.albatross.discussion.ViewTweetActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        fun replies() = tweet.repliesAdapter.currentList.filter { it.id > 0 && it.id != root.id }.map { it.tag }
        waitFor { replies().size == 2 }
        assertEquals(listOf("ben_codes", "dan_quiet"), replies())
    }

    @Test
    fun automaticUpdatesTurnedOnFetchNewTweetsAndShowTheChip() {
        // The tweet is added after the switch is turned on but before the restart, so it reaches
        // the new home only through a fetch, and the new-tweets chip must show.
        val settings = open()
        settings.click("refresh")
        server.addTweet(server.user("ann_writes").id, "Fresh from the colony", null)
        val home = backHome(settings)
        row(home, "Fresh from the colony")
        waitFor { home.findViewById<View>(R.id.new_tweets).visibility == View.VISIBLE }
    }

    @Test
    fun updateOnOpenTurnedOffShowsTheStoredTimelineAndFetchesNothingUntilTheUserUpdates() {
        // The first row() call makes sure the original home has loaded before the switch changes.
        // The count of home_timeline requests in the server log is compared across the restart and
        // a one-second wait: with update-on-open off it must not grow, and the new tweet appears
        // only after the update button is tapped.
        val settings = open()
        row(home, "Sunset over the harbour")
        settings.click("refreshOnOpen")
        server.addTweet(server.user("ann_writes").id, "Fresh from the colony", null)
        fun fetches() = server.requestLog().count { it.contains("home_timeline") }
        val before = fetches()
        val next = backHome(settings)
        row(next, "Sunset over the harbour")
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, fetches())
        next.findViewById<View>(R.id.update).performClick()
        row(next, "Fresh from the colony")
    }

    @Test
    fun scrollToTheTopAfterAnUpdateShowsTheNewTweetInTheFirstRow() {
        // The list is scrolled to its last row before the update, so landing on position 0 with
        // the new tweet there shows the scroll to the top took effect.
        val settings = open()
        settings.click("autoTop")
        val next = backHome(settings)
        val list = next.findViewById<RecyclerView>(R.id.timeline)
        row(next, "Sunset over the harbour")
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        server.addTweet(server.user("ann_writes").id, "Fresh from the colony", null)
        next.findViewById<View>(R.id.update).performClick()
        waitFor {
            app.timeline.TimelineAdapter.getTweetAt(list.adapter as app.timeline.TimelineAdapter, 0)?.text == "Fresh from the colony" &&
                (list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition() == 0
        }
    }

    @Test
    fun newFollowersChosenAmongTheNotificationKindsArePostedByTheCheck() {
        // "New Followers" is ticked in the multi-choice list and confirmed with the positive
        // button.
        val settings = open()
        settings.click("notificationTypes")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        shadowOf(list).performItemClick((0 until list.adapter.count).first { list.adapter.getItem(it).toString() == "New Followers" })
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The periodic check (job 1) runs as the system would run it.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val params = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, android.app.job.JobParameters::class.java) as android.app.job.JobParameters
        android.app.job.JobParameters::class.java.getDeclaredField("jobId").apply { isAccessible = true }.setInt(params, 1)
        val service = Robolectric.buildService(com.solvonex.mowen.albatross.notifications.SchedulerService::class.java).create().get()
        service.onStartJob(params)
        waitFor { shadowOf(service).isJobFinished }
        // The check posts its notification with a null tag and id 5, and its content intent opens
        // the "FOLLOW" fragment.
        val posted = shadowOf(settings.getSystemService(android.app.NotificationManager::class.java)).getNotification(null, 5)
        assertEquals("FOLLOW", shadowOf(posted.contentIntent).savedIntent.getStringExtra("fragment"))
    }

    /**
     * Searches depth first for the first RecyclerView. A subtree without one throws, and
     * runCatching swallows that so the search goes on with the next child. Because runCatching is
     * inline, the return inside it leaves findRecycler itself with the found list. It throws
     * NoSuchElementException if no RecyclerView is found anywhere.
     */
    private fun android.view.ViewGroup.findRecycler(): RecyclerView {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is RecyclerView) return child
            if (child is android.view.ViewGroup) runCatching { return child.findRecycler() }
        }
        throw NoSuchElementException()
    }
}
