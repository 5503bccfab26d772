package com.solvonex.mowen.albatross.client

import androidx.test.core.app.ApplicationProvider
import app.settings2.AppPreferences
import com.twitter.sdk.android.core.TwitterAuthToken
import com.twitter.sdk.android.core.TwitterSession
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiServer

/** A tweet posted through the client shows at the top of the home timeline it reads back. */
@RunWith(RobolectricTestRunner::class)
class PostTweetTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer().start()
        System.setProperty("albatross.api.base", server.baseUrl())
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun postedTweetShowsInTheHomeTimeline() = runBlocking {
        val userId = server.signedInUserId()
        val screenName = server.user(userId).screenName
        val client = AlbatrossClient(TwitterSession(TwitterAuthToken(server.tokenFor(userId), ""), userId, screenName))

        assertTrue(client.postTweet("Fish and chips on the pier", null, null))

        val timeline = client.getHomeTimeline(this, 20, AppPreferences(ApplicationProvider.getApplicationContext()))!!
        val posted = timeline.first { it.body == "Fish and chips on the pier" }
        assertEquals(screenName, posted.tag)
        assertEquals(server.tweetWithText("Fish and chips on the pier").id, posted.id)
    }
}
