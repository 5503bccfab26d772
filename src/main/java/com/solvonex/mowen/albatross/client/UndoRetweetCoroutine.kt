/*
 * Removes a retweet by first marking it not retweeted in the local interaction store, then sending
 * the undo request. The result is true only for a successful response, and the store change stays
 * even when the request fails.
 */
package com.solvonex.mowen.albatross.client

import com.solvonex.mowen.albatross.Albatross

suspend fun UndoRetweetCoroutine(client: AlbatrossClient, tweetId: Long): Boolean {
	if (!client.isSessionValid()) return false

	return try {
		Albatross.getTweetInteractionDataStore().setRetweet(tweetId, false)
		val response = client.client.service.undoRetweet(client.userId, tweetId).execute()
		if (response != null && response.isSuccessful) {
			true
		} else {
			false
		}
	} catch (e: Exception) {
		false
	}
}
