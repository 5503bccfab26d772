package com.solvonex.mowen.albatross.client

import android.util.Log
import com.solvonex.mowen.albatross.tweet.Tweet
import json.s_2

suspend fun BookmarksFetchCoroutine(client: AlbatrossClient): List<Tweet> {
	// An invalid session yields an empty list, the same result as a failed request.
	if (!client.isSessionValid()) return emptyList()

	return try {
		val response = client.client.service.getBookmarks(
			client.userId,
			100,
			"attachments.poll_ids," +
				"attachments.media_keys," +
				"author_id," +
				"referenced_tweets.id," +
				"referenced_tweets.id.author_id",
			"attachments,author_id,conversation_id,created_at,entities,id,in_reply_to_user_id,referenced_tweets,source,text," +
				"public_metrics",
			"id,name,pinned_tweet_id,profile_image_url,protected,url,username,verified,description",
			"duration_ms,height,preview_image_url,type,url,width,public_metrics",
			"duration_minutes,end_datetime,id,options,voting_status"
		).g()

		if (response?.b() != true) {
			Log.e("AlbClient-getBookmarks", response.c?.g().toString())
			return emptyList()
		}

		val dataJson = response.b as? u9.p ?: return emptyList()
		val tweets = mutableListOf<Tweet>()
		val json = dataJson.k()
		val includes = json.v("includes")
		for (tweet in json.v("data").h()) {
			// Each entry is rewrapped together with the response-wide includes, which every tweet
			// shares.
			val tweetsJson = s_2()
			tweetsJson.s("data", tweet)
			tweetsJson.s("includes", includes)
			tweets.add(Tweet.fromJsonV2(tweetsJson, client.userId))
		}
		tweets
	} catch (e: Exception) {
		emptyList()
	}
}
