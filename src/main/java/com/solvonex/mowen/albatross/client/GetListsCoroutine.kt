package com.solvonex.mowen.albatross.client

import android.util.Log
import com.solvonex.mowen.albatross.twitterlists.TwitterList
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Loads a user's lists and builds TwitterList objects from them, together with that user's pinned
 * lists. After a successful request, PinnedListsFetch runs once on the client's default
 * dispatcher. Its result is then attached to every list entry, along with the response's includes,
 * before TwitterList.fromJson parses the entry.
 */
suspend fun GetListsCoroutine(client: AlbatrossClient, userId: Long, numResults: Int): ArrayList<TwitterList>? {
	if (!client.isSessionValid()) return null

	return try {
		val response = client.client.service.getUsersLists(
			userId,
			numResults,
			"owner_id",
			"created_at,follower_count,member_count,private,description,owner_id",
			"id,name,pinned_tweet_id,profile_image_url,protected,url,username,verified,description,public_metrics,entities," +
				"location"
		).execute()
		if (!response.isSuccessful) {
			Log.e("AlbClient-getLists", response.errorBody()?.string().toString())
			return null
		}

		val responseJson = response.body() as? JsonElement ?: return null
		val json = responseJson.asJsonObject

		val pinnedLists = withContext(client.defaultDispatcher) { PinnedListsFetch(client, userId) }

		val out = json.get("data")?.let { data ->
			val lists = arrayListOf<TwitterList>()
			for (obj in data.asJsonArray) {
				val json = JsonObject().apply {
					add("data", obj)
					// This json is still the outer response object, because the new local is not
					// in scope inside its own initializer.
					add("includes", json.get("includes"))
					add("pinned_lists", pinnedLists)
				}

				// Entries that fromJson returns null for are dropped, while a response with no
				// data gives null rather than an empty list.
				TwitterList.fromJson(json)?.let { lists.add(it) }
			}

			lists
		}
		out
	} catch (e: CancellationException) {
		throw e
	} catch (e: Exception) {
		e.printStackTrace()
		null
	}
}
