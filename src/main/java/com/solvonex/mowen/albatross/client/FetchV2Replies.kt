/*
 * Runs a v2 recent search for one conversation through client.v2Tweets, asking for the shared
 * expansions and field sets, then keeps only the tweets newer than sinceId.
 */
package com.solvonex.mowen.albatross.client

import com.solvonex.mowen.albatross.client.AlbatrossClient.Companion.MEDIA_FIELDS
import com.solvonex.mowen.albatross.client.AlbatrossClient.Companion.POLL_FIELDS
import com.solvonex.mowen.albatross.client.AlbatrossClient.Companion.TWEET_EXPANSIONS
import com.solvonex.mowen.albatross.client.AlbatrossClient.Companion.TWEET_FIELDS
import com.solvonex.mowen.albatross.client.AlbatrossClient.Companion.USER_FIELDS
import com.solvonex.mowen.albatross.tweet.Tweet

/** The tweets of one conversation (v2 recent search), up to maxResults, since sinceId when it is positive. */
class FetchV2Replies(
    private val client: AlbatrossClient,
    private val sinceId: Long,
    private val conversationId: Long,
    private val maxResults: Int,
    private val nextToken: String?
) {
    /**
     * The id filter runs after the fetch, so fewer than maxResults tweets can come back. With
     * sinceId 100, tweets 99 and 100 are dropped and 101 is kept. A sinceId of 0 or below keeps
     * every tweet.
     */
    suspend fun fetch(): List<Tweet> = client.v2Tweets {
        client.client.service.searchRecent("conversation_id:$conversationId", maxResults, nextToken,
            TWEET_EXPANSIONS, TWEET_FIELDS, USER_FIELDS, MEDIA_FIELDS, POLL_FIELDS)
    }.tweets.filter { sinceId <= 0L || it.id > sinceId }
}
