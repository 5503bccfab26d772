package com.solvonex.mowen.albatross.client

import android.util.Log
import com.solvonex.mowen.albatross.compose.UploadMedia
import com.solvonex.mowen.albatross.poll.PollData
import json.m_2
import json.s_2

suspend fun TweetWithMediaCoroutine(
	client: AlbatrossClient,
	mediaUris: List<UploadMedia>,
	message: String,
	attachmentTweetId: Long?,
	poll: PollData?
): Boolean {
	// Uploads run outside the try, so an empty mediaUris or a failing upload throws to the caller
	// instead of returning false.
	val mediaIdCollection = m_2()
	// Media are uploaded one after another before the tweet is sent
	mediaIdCollection.s(client.uploadMedia(mediaUris[0]))
	for (i in 1 until mediaUris.size) {
		mediaIdCollection.s(client.uploadMedia(mediaUris[i]))
	}
	var innerReturn = false
	try {
		val response = client.client.service.tweet(
			s_2().apply {
				u("text", message)
				s("media", s_2().apply {
					s("media_ids", mediaIdCollection)
				})
				// Quote ids at or below 888 are not sent.
				if (attachmentTweetId != null && attachmentTweetId > 888L) {
					u("quote_tweet_id", attachmentTweetId.toString())
				}
				// Poll duration is fixed at one day
				if (poll != null) {
					s("poll", s_2().apply {
						t("duration_minutes", 60 * 24)
						s("options", m_2().apply {
							poll.options.forEach {
								s(it.label)
							}
						})
					})
				}
			}
		).g()
		if (response?.b() == true) {
			innerReturn = true
		} else {
			Log.e("AlbClient-tweetMedia", response.c?.g().toString())
		}
	} catch (e: Exception) {
	}

	// An exception from the request leaves this false.
	return innerReturn
}
