/*
 * Converts v2 API user JSON into the SDK's User model and reads the pinned tweet back out, using
 * the User's email field to carry it. fromJsonV2 stores the pinned tweet and the response includes
 * there as JSON text. getPinnedTweet parses that text into a Tweet, so both rely on the {"data",
 * "includes"} shape.
 */
package app.misc

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.solvonex.mowen.albatross.tweet.Tweet
import com.twitter.sdk.android.core.models.User
import com.twitter.sdk.android.core.models.UserEntities

/**
 * Returns null for a null user, an empty or missing payload, or any parse failure; a parse failure
 * is printed instead of thrown.
 */
suspend fun User?.getPinnedTweet(): Tweet? {
    if (this == null) {
        return null
    }
    // The pinned tweet's JSON is carried in the email field.
    if (email == null || email!!.isEmpty()) {
        return null
    }
    return try {
        val jo = JsonParser.parseString(email).asJsonObject
        Tweet.fromJsonV2(jo, LinkUtils.client.userId)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Builds a User from one v2 user object, with includes being the response's expansions.
 * description, id, name, username, profile_image_url, verified and the four public_metrics counts
 * must be present, or the call throws.
 */
fun fromJsonV2(jsonNode: JsonElement, includes: JsonObject?): User {
    val entJo: JsonObject = jsonNode.asJsonObject
    val metrics = entJo["public_metrics"].asJsonObject
    // A missing pinned_tweet_id reads as 0, meaning no pinned tweet.
    val pinned = entJo["pinned_tweet_id"]?.asLong ?: 0L
    val pinnedTweetObject = if (pinned != 0L && includes != null) {
        val tweets = includes.getAsJsonArray("tweets")
        // Example: pinned = 123 and tweets = [{id:"99"},{id:"123"}] picks the second entry; no
        // match or no tweets array gives null.
        val pinnedTweet = tweets?.firstOrNull { it.asJsonObject["id"]?.asLong == pinned }
        if (pinnedTweet == null) null else JsonObject().apply {
            add("data", pinnedTweet)
            add("includes", includes)
        }
    } else null

    return try {
        // Fields the v2 object lacks get placeholders such as false, 0 and empty strings. The
        // sixth argument is the email slot that getPinnedTweet reads. id and profile_image_url
        // each fill two fields.
        User(
            false,
            "",
            false,
            false,
            entJo["description"].asString,
            pinnedTweetObject?.toString(),
            entJo["entities"]?.let { Gson().fromJson(it, UserEntities::class.java) },
            0,
            false,
            metrics["followers_count"].asInt,
            metrics["following_count"].asInt,
            false,
            entJo["id"].asLong,
            entJo["id"].asString,
            false,
            "",
            metrics["listed_count"].asInt,
            entJo["location"]?.asString ?: "",
            entJo["name"].asString,
            "",
            "",
            "",
            false,
            "",
            entJo["profile_image_url"].asString,
            entJo["profile_image_url"].asString,
            "",
            "",
            "",
            "",
            false,
            false,
            entJo["username"].asString,
            false,
            null,
            metrics["tweet_count"].asInt,
            "",
            entJo["url"]?.asString,
            0,
            entJo["verified"].asBoolean,
            emptyList(),
            "",
        )
    } catch (e: OutOfMemoryError) {
        // Retry without the pinned tweet and the entities.
        val user = User(
            false,
            "",
            false,
            false,
            entJo["description"].asString,
            "",
            null,
            0,
            false,
            metrics["followers_count"].asInt,
            metrics["following_count"].asInt,
            false,
            entJo["id"].asLong,
            entJo["id"].asString,
            false,
            "",
            metrics["listed_count"].asInt,
            entJo["location"]?.asString ?: "",
            entJo["name"].asString,
            "",
            "",
            "",
            false,
            "",
            entJo["profile_image_url"].asString,
            entJo["profile_image_url"].asString,
            "",
            "",
            "",
            "",
            false,
            false,
            entJo["username"].asString,
            false,
            null,
            metrics["tweet_count"].asInt,
            "",
            entJo["url"]?.asString,
            0,
            entJo["verified"].asBoolean,
            emptyList(),
            "")

        // Only OutOfMemoryError leads here; the empty pinned-tweet slot and null entities make
        // getPinnedTweet return null for this user.
        return user
    }
}
