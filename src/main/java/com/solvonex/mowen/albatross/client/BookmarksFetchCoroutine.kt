/*
 * Fetches the signed-in user's bookmarked tweets and turns each into a Tweet. The request asks for
 * up to 100 results, with expansions and field lists given as comma-separated strings. Each entry
 * of the response's data array is wrapped together with the shared includes object and passed to
 * Tweet.fromJsonV2 along with the client's user id.
 */
package com.solvonex.mowen.albatross.client

import android.util.Log
import com.solvonex.mowen.albatross.tweet.Tweet
import com.google.gson.JsonElement
import com.google.gson.JsonObject

suspend fun BookmarksFetchCoroutine(client: AlbatrossClient): List<Tweet> {
	// An invalid session, a failed response, a missing body and any thrown exception, cancellation
	// included, all yield an empty list, the same as having no bookmarks.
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
		).execute()

		if (response?.isSuccessful != true) {
			Log.e("AlbClient-getBookmarks", response.errorBody()?.string().toString())
			return emptyList()
		}

		val dataJson = response.body() as? JsonElement ?: return emptyList()
		val tweets = mutableListOf<Tweet>()
		val json = dataJson.asJsonObject
		val includes = json.get("includes")
		for (tweet in json.get("data").asJsonArray) {
			val tweetsJson = JsonObject()
			tweetsJson.add("data", tweet)
			tweetsJson.add("includes", includes)
			tweets.add(Tweet.fromJsonV2(tweetsJson, client.userId))
		}
		tweets
	} catch (e: Exception) {
		emptyList()
	}
}
