/*
 * Tests TimelineViewModel.updateTimeline against an ApiServer without any UI. signIn() activates a
 * Twitter session holding the server's token for its signed-in user, clears
 * AlbatrossClient.instance and switches the LinkUtils account, so calls through LinkUtils.client
 * use this session. Each test runs an update, pumps the main looper until the returned job ends,
 * then reads timelineDao.observeLatest(300). It compares those rows with what getHomeTimeline
 * returns directly. Afterwards the server stops, the database is closed and its private singleton
 * field is nulled, so the next test opens a new database.
 */
package com.solvonex.mowen.albatross.timeline

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.misc.LinkUtils
import app.settings2.AppPreferences
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.solvonex.mowen.albatross.twitter.TwitterDatabase
import com.twitter.sdk.android.core.TwitterAuthToken
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.api.ApiServer

/** The home timeline's update fetches the signed-in user's home tweets into the `timeline` table. */
@RunWith(RobolectricTestRunner::class)
class TimelineViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: ApiServer

    @Before
    fun signIn() {
        server = ApiServer().start()
        val userId = server.signedInUserId()
        TwitterCore.getInstance().sessionManager.setActiveSession(
            TwitterSession(TwitterAuthToken(server.tokenFor(userId), ""), userId, server.user(userId).screenName)
        )
        // Cleared together with the account switch, before any client call in the test, so later
        // calls go through this session.
        AlbatrossClient.instance = null
        LinkUtils.INSTANCE.switchAccount()
    }

    @After
    fun stopServer() {
        server.stop()
        TwitterDatabase.getInstance(context).close()
        // The closed database is removed from the private INSTANCE field by reflection, so the
        // next getInstance call does not find it there.
        TwitterDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun updateStoresTheHomeTimelineAndReportsItsNewestTweet() {
        val viewModel = TimelineViewModel.Factory(context, AppPreferences(context)).create(TimelineViewModel::class.java)
        var reported: Pair<Long, Int>? = null
        // The listener receives the newest tweet id and a count. reported stays null until the
        // listener runs on the main thread.
        val update = viewModel.updateTimeline { id, count -> reported = id to count }
        // The listener is posted to the main thread, which this test runs on.
        while (update.isActive) ShadowLooper.idleMainLooper()

        // What the home list shows with one account signed in.
        val stored = runBlocking { TwitterDatabase.getInstance(context).timelineDao.observeLatest(300).first() }.map { it.id }
        // Fetched directly through the same client with a count of 100, as the reference for what
        // the update should store.
        val home = runBlocking { LinkUtils.client.getHomeTimeline(this, 100, AppPreferences(context))!! }
        assertTrue(stored.isNotEmpty())
        // The home list leaves retweets out.
        assertEquals(home.filterNot { it.isRetweet }.map { it.id }.sorted(), stored.sorted())
        // One more idle lets the posted listener run. It must report the first fetched id and the
        // full fetched size, retweets included.
        ShadowLooper.idleMainLooper()
        assertEquals(home.first().id to home.size, reported)
    }

    @Test
    fun filteredTweetsStayOutOfTheTimeline() {
        val home = runBlocking { LinkUtils.client.getHomeTimeline(this, 100, AppPreferences(context))!! }.filterNot { it.isRetweet }
        val hidden = home.first()
        // The first non-retweet's longest word becomes the filter. For example, if 20 non-retweets
        // come back and 2 contain that word in their text or quote body (ignoring case), 18 rows
        // must be stored, none of whose text contains the word.
        val word = hidden.text.split(" ").maxByOrNull { it.length }!!
        // The user's filter list, as the filter screen saves it.
        AppPreferences(context).getPreferences().edit().putString("tweetFilter", word).commit()

        val update = TimelineViewModel.Factory(context, AppPreferences(context)).create(TimelineViewModel::class.java).updateTimeline()
        while (update.isActive) ShadowLooper.idleMainLooper()

        val stored = runBlocking { TwitterDatabase.getInstance(context).timelineDao.observeLatest(300).first() }
        assertTrue(stored.none { it.text.contains(word, ignoreCase = true) })
        assertEquals(home.count { !it.text.contains(word, true) && !it.quoteBody.contains(word, true) }, stored.size)
    }

    @Test
    fun anUpdateThatPagesBackReportsItsNewestPage() {
        val viewModel = TimelineViewModel.Factory(context, AppPreferences(context)).create(TimelineViewModel::class.java)
        var update = viewModel.updateTimeline()
        while (update.isActive) ShadowLooper.idleMainLooper()
        // More than one page of 100 posted since, so the update fetches an older page to reach the stored tweets.
        repeat(150) { server.addTweet(server.signedInUserId(), "Low tide note $it", null) }
        val newest = runBlocking { LinkUtils.client.getHomeTimeline(this, 100, AppPreferences(context))!! }
        // A 200-tweet fetch without retweets is the full set the update is expected to store.
        val all = runBlocking { LinkUtils.client.getHomeTimeline(this, 200, AppPreferences(context))!! }.filterNot { it.isRetweet }

        var reported: Pair<Long, Int>? = null
        update = viewModel.updateTimeline { id, count -> reported = id to count }
        // The main thread runs the listener only once the older page is stored.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && runBlocking { TwitterDatabase.getInstance(context).timelineDao.observeLatest(300).first() }.size < all.size) Thread.sleep(20)
        while (update.isActive) ShadowLooper.idleMainLooper()
        // The report must name the newest page's first id and that page's size, not the total
        // stored.
        assertEquals(newest.first().id to newest.size, reported)
    }

    @Test
    fun theNextUpdateAddsTweetsPostedSince() {
        val viewModel = TimelineViewModel.Factory(context, AppPreferences(context)).create(TimelineViewModel::class.java)
        var update = viewModel.updateTimeline()
        while (update.isActive) ShadowLooper.idleMainLooper()
        val posted = server.addTweet(server.signedInUserId(), "Low tide at the harbour", null)

        var newest = 0L
        update = viewModel.updateTimeline { id, _ -> newest = id }
        while (update.isActive) ShadowLooper.idleMainLooper()
        // One more idle runs the listener posted after the job ends.
        ShadowLooper.idleMainLooper()

        val stored = runBlocking { TwitterDatabase.getInstance(context).timelineDao.observeLatest(300).first() }
        // The tweet posted since the first update must be the first stored row and the id reported
        // as newest.
        assertEquals(posted.id, stored.first().id)
        assertEquals(posted.id, newest)
    }
}
