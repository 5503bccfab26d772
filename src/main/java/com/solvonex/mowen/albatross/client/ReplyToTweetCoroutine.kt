/*
 * Builds the coroutine block that posts a reply. With media it hands the work to
 * ReplyWithMediaCoroutine. Otherwise it sends a v2 JSON body with the text, the reply target, an
 * optional quote id and an optional poll, and yields true only when the server returns an id.
 */
package com.solvonex.mowen.albatross.client

import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solvonex.mowen.albatross.compose.UploadMedia
import com.solvonex.mowen.albatross.poll.PollData
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A reply to replyToTweetId, passed to withContext as its block (the last argument stands where
 * the coroutine body's continuation stood). With media, the job goes to ReplyWithMediaCoroutine.
 */
fun ReplyToTweetCoroutine(
    replyToTweetId: Long,
    client: AlbatrossClient,
    poll: PollData?,
    quoteTweetId: Long?,
    text: String,
    media: List<UploadMedia>?,
    completion: Continuation<*>?
): suspend CoroutineScope.() -> Boolean = {
    if (media != null && media.isNotEmpty()) {
        ReplyWithMediaCoroutine(replyToTweetId, client, poll, quoteTweetId, text, media).run()
    } else if (!client.isSessionValid()) {
        false
    } else {
        try {
            val body = JsonObject().apply {
                addProperty("text", text)
                add("reply", JsonObject().apply { addProperty("in_reply_to_tweet_id", replyToTweetId.toString()) })
                // Only a quote id above 888 is attached; a null or smaller id leaves the field
                // out.
                if (quoteTweetId != null && quoteTweetId > 888L) {
                    addProperty("quote_tweet_id", quoteTweetId.toString())
                }
                if (poll != null) {
                    add("poll", JsonObject().apply {
                        // The poll always runs 60 * 24 = 1440 minutes, and its options go in the
                        // order of poll.options, by label.
                        addProperty("duration_minutes", 60 * 24)
                        add("options", JsonArray().apply { poll.options.forEach { add(it.label) } })
                    })
                }
            }
            val response = client.client.service.replyToTweet(body).execute()
            if (!response.isSuccessful) {
                Log.e("AlbClient-reply", response.errorBody()?.string().toString())
            }
            // A success status alone is not enough: an answer whose data has no id counts as a
            // failure, and so does any exception below.
            response.isSuccessful && response.body()?.responseData?.id != null
        } catch (e: Exception) {
            false
        }
    }
}
