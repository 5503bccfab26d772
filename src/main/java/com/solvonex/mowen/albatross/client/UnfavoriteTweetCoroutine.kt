/*
 * Unlikes a tweet after marking it unliked in the local interaction store, then returns the
 * response's success flag.
 */
package com.solvonex.mowen.albatross.client

import android.util.Log
import com.solvonex.mowen.albatross.Albatross

suspend fun UnfavoriteTweetCoroutine(client: AlbatrossClient, tweetId: Long): Boolean? {
	if (!client.isSessionValid()) return null

	// If the store update throws, null is returned and no request is sent.
	try {
		Albatross.getTweetInteractionDataStore().setLike(tweetId, false)
	} catch (e: Exception) {
		e.printStackTrace()
		return null
	}

	// Stays null when the response is null. Null also covers an invalid session or any exception,
	// while false means the service answered with an error.
	var out: Boolean? = null
	try {
		val response = client.client.service.unlikeTweet(client.userId, tweetId).execute()
		if (response != null) {
			if (!response.isSuccessful) {
				Log.e("AlbClient-unfavorite", response.errorBody()?.string().toString())
			}
			out = response.isSuccessful
		}
	} catch (e: Exception) {
		e.printStackTrace()
		return null
	}
	return out
}
