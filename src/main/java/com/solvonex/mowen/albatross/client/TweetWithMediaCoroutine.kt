/*
 * Posts a tweet with uploaded media, an optional quoted tweet and an optional poll, returning true
 * only on a successful response. Each media item is uploaded in order through client.uploadMedia,
 * and its returned id is appended to media_ids before the request body is built. The poll options
 * are sent as their labels, in list order.
 */
package com.solvonex.mowen.albatross.client

import android.util.Log
import com.solvonex.mowen.albatross.compose.UploadMedia
import com.solvonex.mowen.albatross.poll.PollData
import com.google.gson.JsonArray
import com.google.gson.JsonObject

suspend fun TweetWithMediaCoroutine(
	client: AlbatrossClient,
	mediaUris: List<UploadMedia>,
	message: String,
	attachmentTweetId: Long?,
	poll: PollData?
): Boolean {
	val mediaIdCollection = JsonArray()
	// Media are uploaded one after another before the tweet is sent
	mediaIdCollection.add(client.uploadMedia(mediaUris[0]))
	for (i in 1 until mediaUris.size) {
		mediaIdCollection.add(client.uploadMedia(mediaUris[i]))
	}
	var innerReturn = false
	// Any exception from building or sending the request is swallowed, leaving innerReturn false.
	try {
		val response = client.client.service.tweet(
			JsonObject().apply {
				addProperty("text", message)
				add("media", JsonObject().apply {
					add("media_ids", mediaIdCollection)
				})
				if (attachmentTweetId != null && attachmentTweetId > 888L) {
					addProperty("quote_tweet_id", attachmentTweetId.toString())
				}
				// Poll duration is fixed at one day
				if (poll != null) {
					add("poll", JsonObject().apply {
						addProperty("duration_minutes", 60 * 24)
						add("options", JsonArray().apply {
							poll.options.forEach {
								add(it.label)
							}
						})
					})
				}
			}
		).execute()
		if (response?.isSuccessful == true) {
			innerReturn = true
		} else {
			Log.e("AlbClient-tweetMedia", response.errorBody()?.string().toString())
		}
	} catch (e: Exception) {
	}

	return innerReturn
}
