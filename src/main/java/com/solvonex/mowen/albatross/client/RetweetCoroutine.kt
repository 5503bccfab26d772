/*
 * Retweets a tweet: after a session check it marks the retweet in the local interaction store,
 * then sends the tweet id to the retweet endpoint. It returns false on an invalid session, on any
 * exception, or on a null response.
 */
package com.solvonex.mowen.albatross.client

import com.solvonex.mowen.albatross.Albatross
import com.google.gson.JsonObject

class RetweetCoroutine(
  private val client: AlbatrossClient,
  private val tweetId: Long
) {
  suspend fun run(): Boolean {
    if (!client.isSessionValid()) {
      return false
    }

    try {
      Albatross.tweetInteractionDataStore.setRetweet(tweetId, true)
    } catch (e: Exception) {
      e.printStackTrace()
      return false
    }

    try {
      val service = client.client.service
      val body = JsonObject()
      body.addProperty("tweet_id", tweetId.toString())
      return service.retweet(client.userId, body).execute()?.isSuccessful ?: false
    } catch (e: Exception) {
      e.printStackTrace()
      return false
    }
  }
}
