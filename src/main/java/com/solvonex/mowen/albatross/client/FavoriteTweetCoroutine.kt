/*
 * Likes a tweet for the signed-in user: it checks the session, records the like in the local
 * interaction store, then posts the tweet id to the like endpoint. The result has three states:
 * null when the session is invalid or any step throws, otherwise the response's success flag.
 */
package com.solvonex.mowen.albatross.client

import android.util.Log
import com.solvonex.mowen.albatross.Albatross
import com.google.gson.JsonObject

class FavoriteTweetCoroutine(
  private val client: AlbatrossClient,
  private val tweetId: Long
) {
  suspend fun run(): Boolean? {
    if (!client.isSessionValid()) {
      return null
    }

    try {
      Albatross.tweetInteractionDataStore.setLike(tweetId, true)
    } catch (e: Exception) {
      e.printStackTrace()
      return null
    }

    try {
      val service = client.client.service
      val body = JsonObject()
      body.addProperty("tweet_id", tweetId.toString())
      val response = service.likeTweet(client.userId, body).execute()

      if (response?.isSuccessful() == false) {
        Log.e("AlbClient-favorite", response.errorBody()?.string().toString())
      }

      return response?.isSuccessful
    } catch (e: Exception) {
      e.printStackTrace()
      return null
    }
  }
}
