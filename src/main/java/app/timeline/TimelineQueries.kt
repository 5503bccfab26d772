/*
 * Suspend signatures for the stored timeline: clearing, counting and reading a session's tweets,
 * lookups by id, filtered and tag searches, and writes (save, update, upsert, partial replaceAll,
 * markRead).
 */
package app.timeline

import app.tweet.ui.TweetUpdateData
import com.solvonex.mowen.albatross.tweet.Tweet

/**
 * The suspending face of [TimelineDao], so Kotlin callers can call its continuation-taking methods
 * as suspend functions.
 */
interface TimelineQueries {
    suspend fun clearTweets()

    suspend fun countForTweet(sessionId: Long): Int

    suspend fun getTimeline(sessionId: Long): List<Tweet>

    suspend fun getPagedTweets(tweets: List<Tweet>)

    suspend fun getTweetById(id: Long): Tweet?

    suspend fun getTweetIds(): List<Long>

    suspend fun getTweetsFiltered(isRetweet: Boolean, limit: Int): List<Tweet>

    /**
     * Takes partial rows, not whole Tweets: each TweetUpdateData carries only the columns a
     * refresh may change.
     */
    suspend fun replaceAll(tweets: List<TweetUpdateData>)

    suspend fun saveTweet(tweet: Tweet)

    suspend fun searchTweets(tag: String): List<Tweet>

    suspend fun updateTweets(tweets: List<Tweet>)

    suspend fun upsertTweets(tweets: List<Tweet>)

    /**
     * Every method suspends, so callers must already be inside a coroutine.
     */
    suspend fun markRead(sessionId: Long)
}
