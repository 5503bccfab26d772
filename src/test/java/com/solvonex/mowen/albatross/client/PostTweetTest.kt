/*
 * Calls AlbatrossClient directly against ApiServer, whose base URL is passed in the
 * albatross.api.base system property before each test. Each test builds a client from a session
 * holding the server's token for its signed-in user and runs the suspending calls inside
 * runBlocking. It checks the client's return values and also the server's own records.
 */
package com.solvonex.mowen.albatross.client

import androidx.test.core.app.ApplicationProvider
import app.settings2.AppPreferences
import com.twitter.sdk.android.core.TwitterAuthToken
import com.twitter.sdk.android.core.TwitterSession
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiServer

/** The client against the API server stand-in: posting, liking, and a call that fails. */
@RunWith(RobolectricTestRunner::class)
class PostTweetTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer().start()
        // Set before any client is built in the test.
        System.setProperty("albatross.api.base", server.baseUrl())
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun postedTweetShowsInTheHomeTimeline() = runBlocking {
        val userId = server.signedInUserId()
        val screenName = server.user(userId).screenName
        val client = AlbatrossClient(TwitterSession(TwitterAuthToken(server.tokenFor(userId), ""), userId, screenName))

        // postTweet is given the text and two nulls, and it answers true.
        assertTrue(client.postTweet("Fish and chips on the pier", null, null))

        // The home timeline is fetched with a count of 20. The posted tweet must be among the
        // results, tagged with the poster's screen name and carrying the server's id.
        val timeline = client.getHomeTimeline(this, 20, AppPreferences(ApplicationProvider.getApplicationContext()))!!
        val posted = timeline.first { it.body == "Fish and chips on the pier" }
        assertEquals(screenName, posted.tag)
        assertEquals(server.tweetWithText("Fish and chips on the pier").id, posted.id)
    }

    private fun signedInClient(): AlbatrossClient {
        val userId = server.signedInUserId()
        return AlbatrossClient(TwitterSession(TwitterAuthToken(server.tokenFor(userId), ""), userId, server.user(userId).screenName))
    }

    @Test
    fun likeThenUnlike() = runBlocking {
        val client = signedInClient()
        // The test picks a tweet not yet liked, so the like adds exactly one: before + 1, then
        // back to before after the unlike.
        val tweet = server.tweets().first { !server.liked(client.userId, it.id) }
        val before = server.likeCount(tweet.id)

        assertEquals(true, client.favoriteTweet(tweet.id))
        assertTrue(server.liked(client.userId, tweet.id))
        assertEquals(before + 1, server.likeCount(tweet.id))

        assertEquals(true, client.unfavoriteTweet(tweet.id))
        assertFalse(server.liked(client.userId, tweet.id))
        assertEquals(before, server.likeCount(tweet.id))
    }

    @Test
    fun unknownTweetGivesNullNotACrash() = runBlocking {
        // The server has no tweet with this id, and getTweet returns null rather than throwing.
        assertNull(signedInClient().getTweet(987654321L))
    }
}
