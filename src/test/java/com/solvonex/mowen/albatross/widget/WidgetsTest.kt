/*
 * Tests the home-screen widgets against a local ApiServer: the timeline widget, the one-user
 * widget with its setup activity, the shortcut widget and the refresh buttons. Widgets are created
 * through Robolectric's AppWidgetManager shadow, and clicks are read back as started activities or
 * sent broadcasts. List contents come from each widget's RemoteViewsFactory after onDataSetChanged
 * and are read by rows. stopServer also closes the database and clears its singleton, because the
 * offline test stores tweets there.
 */
package com.solvonex.mowen.albatross.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.misc.LinkUtils
import app.settings2.AppPreferences
import app.settings2.getTagForWidget
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.solvonex.mowen.albatross.compose.ComposeActivity
import com.solvonex.mowen.albatross.discussion.ViewTweetActivity
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.twitter.TwitterDatabase
import com.twitter.sdk.android.core.TwitterAuthToken
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.api.ApiServer

/** The home-screen widgets: timeline, one user's tweets, shortcuts and the refresh buttons. */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Lazy, so the AppWidgetManager shadow is fetched on first use.
     */
    private val widgets by lazy { shadowOf(AppWidgetManager.getInstance(context)) }
    private lateinit var server: ApiServer

    @Before
    fun signIn() {
        server = ApiServer().start()
        val userId = server.signedInUserId()
        TwitterCore.getInstance().sessionManager.setActiveSession(
            TwitterSession(TwitterAuthToken(server.tokenFor(userId), ""), userId, server.user(userId).screenName)
        )
        AlbatrossClient.instance = null
        LinkUtils.INSTANCE.switchAccount()
    }

    @After
    fun stopServer() {
        server.stop()
        TwitterDatabase.getInstance(context).close()
        // Clears the private singleton field so the next test opens a new database.
        TwitterDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Inflates each row's RemoteViews into a scratch FrameLayout and reads its widget_body text;
     * rows without a view or that text are skipped.
     */
    private fun rows(factory: android.widget.RemoteViewsService.RemoteViewsFactory) = (0 until factory.count).mapNotNull { position ->
        factory.getViewAt(position)?.apply(context, FrameLayout(context))?.findViewById<TextView>(R.id.widget_body)?.text?.toString()
    }

    /**
     * Clicks id inside the widget view, runs the main looper, and returns the next activity intent
     * the application recorded.
     */
    private fun clicked(view: android.view.View, id: Int): Intent {
        view.findViewById<android.view.View>(id).performClick()
        ShadowLooper.idleMainLooper()
        return shadowOf(context as android.app.Application).nextStartedActivity
    }

    @Test
    fun timelineWidgetListsTheHomeTimelineAndOpensComposeAndTheTweet() {
        val widgetId = widgets.createWidget(TweetWidget::class.java, R.layout.widget_tweets)
        val widget = widgets.getViewFor(widgetId)
        assertEquals(ComposeActivity::class.java.name, clicked(widget, R.id.widget_compose).component!!.className)
        assertEquals(MainActivity::class.java.name, clicked(widget, R.id.widget_icon).component!!.className)

        // Builds the RemoteViewsService to get the factory the widget's list uses;
        // onDataSetChanged makes it load its rows.
        val factory = Robolectric.buildService(TweetWidget.TweetWidgetAdapter::class.java).create().get().onGetViewFactory(Intent())
        factory.onDataSetChanged()
        // The expected rows are the same home timeline request (200 tweets) without retweets, in
        // the same order.
        val home = runBlocking { LinkUtils.client.getHomeTimeline(this, 200, AppPreferences(context))!! }.filterNot { it.isRetweet }
        assertEquals(home.map { it.body }, rows(factory))
    }

    @Test
    fun offlineTheTimelineWidgetShowsTheStoredTimeline() {
        // Three non-retweets are saved to the database, and the server is stopped, so the factory
        // can't fetch.
        val stored = runBlocking { LinkUtils.client.getHomeTimeline(this, 200, AppPreferences(context))!! }.filterNot { it.isRetweet }.take(3)
        runBlocking { TwitterDatabase.getInstance(context).timelineDao.updateTweets(stored) }
        server.stop()

        val factory = Robolectric.buildService(TweetWidget.TweetWidgetAdapter::class.java).create().get().onGetViewFactory(Intent())
        factory.onDataSetChanged()
        // Compared as sets: the stored bodies must show, in any order.
        assertEquals(stored.map { it.body }.toSet(), rows(factory).toSet())
    }

    @Test
    fun placingTheFirstWidgetTurnsTheWidgetsSettingOnAndRemovingTheLastTurnsItOff() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        TweetWidget().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        assertTrue(preferences.getBoolean("widgets", false))
        TweetWidget().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
        // The default here is true, so false shows that DISABLED wrote the setting off.
        assertEquals(false, preferences.getBoolean("widgets", true))
        // UserWidget's ENABLED turns the same shared setting back on.
        UserWidget().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        assertTrue(preferences.getBoolean("widgets", false))
    }

    @Test
    fun userWidgetSetupPicksAFollowedUserAndTheWidgetShowsTheirTweets() {
        val widgetId = widgets.createWidget(UserWidget::class.java, R.layout.widget_user)
        val setup = Robolectric.buildActivity(UserWidgetConfigActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get()
        val list = setup.findViewById<RecyclerView>(R.id.users)
        // Runs the main looper until the followed users arrive.
        while (list.adapter!!.itemCount == 0) ShadowLooper.idleMainLooper()
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // The first followed user is the one picked.
        val user = (list.adapter as UserWidgetConfigActivity.UserAdapter).currentList[0]
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertTrue(setup.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(setup).resultCode)
        // The result intent carries the same widget id the setup was started with.
        assertEquals(widgetId, shadowOf(setup).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        // The choice is stored as the widget's tag and read back through getTagForWidget.
        assertEquals(user.screenName, runBlocking { AppPreferences(context).getTagForWidget(widgetId) })

        // The widget, updated, shows the chosen user's tag and that user's tweets.
        UserWidget().onUpdate(context, AppWidgetManager.getInstance(context), intArrayOf(widgetId))
        assertEquals("@${user.screenName}", widgets.getViewFor(widgetId).findViewById<TextView>(R.id.widget_username).text.toString())
        val factory = Robolectric.buildService(UserWidget.UserWidgetAdapter::class.java).create().get()
            .onGetViewFactory(Intent().putExtra("EXTRA_TAG", user.screenName))
        factory.onDataSetChanged()
        // The expected tweets come from the server's records: that user's own tweets, excluding
        // retweets.
        val theirs = server.tweets().filter { it.authorId == user.id && it.retweetedId == null }.map { it.text }
        assertTrue(rows(factory).isNotEmpty())
        // Each shown row must be one of that user's tweets; the earlier check rules out an empty
        // list passing.
        assertTrue(theirs.containsAll(rows(factory)))
    }

    @Test
    fun shortcutWidgetOpensHomeMessagesTrendsAndCompose() {
        val widget = widgets.getViewFor(widgets.createWidget(ShortcutWidget::class.java, R.layout.widget_shortcuts))
        // The timeline shortcut sends no "fragment" extra, while messages and trends send "DM" and
        // "TREND".
        assertEquals(null, clicked(widget, R.id.widget_timeline).getStringExtra("fragment"))
        assertEquals("DM", clicked(widget, R.id.widget_dms).getStringExtra("fragment"))
        val trends = clicked(widget, R.id.widget_trends)
        assertEquals(MainActivity::class.java.name, trends.component!!.className)
        assertEquals("TREND", trends.getStringExtra("fragment"))
        // Building MainActivity from the trends intent shows TrendFragment first.
        val opened = Robolectric.buildActivity(MainActivity::class.java, trends).setup().get()
        assertTrue(opened.supportFragmentManager.findFragmentById(R.id.fragment_container) is app.trends.TrendFragment)
        assertEquals(ComposeActivity::class.java.name, clicked(widget, R.id.widget_compose).component!!.className)
    }

    @Test
    fun backFromTheTrendsShortcutShowsTheHomeTimeline() {
        val widget = widgets.getViewFor(widgets.createWidget(ShortcutWidget::class.java, R.layout.widget_shortcuts))
        val opened = Robolectric.buildActivity(MainActivity::class.java, clicked(widget, R.id.widget_trends)).setup().get()
        assertTrue(opened.supportFragmentManager.findFragmentById(R.id.fragment_container) is app.trends.TrendFragment)
        // One Back leaves the trends and shows the home timeline beneath them.
        opened.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(opened.supportFragmentManager.findFragmentById(R.id.fragment_container) is com.solvonex.mowen.albatross.timeline.TimelineFragment)
        // Back lands on the timeline instead of closing the activity.
        assertTrue(!opened.isFinishing)
    }

    @Test
    fun eachRefreshButtonUpdatesItsOwnWidget() {
        val tweetWidget = widgets.getViewFor(widgets.createWidget(TweetWidget::class.java, R.layout.widget_tweets))
        val userWidget = widgets.getViewFor(widgets.createWidget(UserWidget::class.java, R.layout.widget_user))
        val app = shadowOf(context as android.app.Application)
        // Checks the user widget first, then the timeline widget; each refresh must target its own
        // provider.
        for ((view, provider) in listOf(userWidget to UserWidget::class.java, tweetWidget to TweetWidget::class.java)) {
            // Clearing first makes last() the broadcast sent by this click.
            app.clearBroadcastIntents()
            view.findViewById<android.view.View>(R.id.widget_refresh).performClick()
            ShadowLooper.idleMainLooper()
            val update = app.broadcastIntents.last()
            assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.action)
            // The update broadcast is addressed to this widget's provider class.
            assertEquals(provider.name, update.component!!.className)
        }
    }

    @Test(expected = IllegalArgumentException::class)
    fun aRefreshForNoKnownWidgetIsRefused() {
        // A widget type the receiver doesn't handle, here "LIST", makes onReceive throw
        // IllegalArgumentException.
        RefreshWidgetReceiver().onReceive(context, Intent().putExtra("EXTRA_WIDGET_TYPE", "LIST"))
    }
}
