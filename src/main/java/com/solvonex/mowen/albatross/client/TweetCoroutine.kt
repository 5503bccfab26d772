/*
 * Posts a tweet. With a non-empty media list it hands off to TweetWithMediaCoroutine on the
 * client's default dispatcher; otherwise it checks the session and posts the text with an optional
 * quote and poll, returning true only when the response carries an id. Failures are logged and
 * give false. The top-level function of the same name wraps run in a suspend CoroutineScope block
 * that yields true only when run returns exactly true, and it ignores its completion argument.
 */
package com.solvonex.mowen.albatross.client

import android.util.Log
import com.solvonex.mowen.albatross.compose.UploadMedia
import com.solvonex.mowen.albatross.poll.PollData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class TweetCoroutine(
  private val client: AlbatrossClient,
  private val poll: PollData?,
  private val quoteTweetId: Long?,
  private val text: String,
  private val media: List<UploadMedia>?
) {
  suspend fun run(): Any {
    // This branch yields whatever the TweetWithMediaCoroutine call produces, so run is typed Any
    // rather than Boolean.
    return if (media != null && media.isNotEmpty()) {
      withContext(client.defaultDispatcher) {
        TweetWithMediaCoroutine(client, media, text, quoteTweetId, poll)
      }
    } else {
      if (!client.isSessionValid()) {
        return false
      }

      try {
        val service = client.client.service
        val body = JsonObject().apply {
          addProperty("text", text)
          // Only ids above 888 are sent as a quoted tweet
          if (quoteTweetId != null && quoteTweetId > 888L) {
            addProperty("quote_tweet_id", quoteTweetId.toString())
          }

          if (poll != null) {
            val pollJson = JsonObject().apply {
              // The duration is fixed at 1440 minutes, one day, as in replies.
              addProperty("duration_minutes", 60 * 24)

              val options = JsonArray()
              poll.options.forEach {
                options.add(it.label)
              }

              add("options", options)
            }

            add("poll", pollJson)
          }
        }

        val response = service.tweet(body).execute()
        if (response?.isSuccessful == true) {
          return response.body()?.responseData?.id != null
        } else {
          // A non-success status logs the error body text and falls through to false.
          Log.e("AlbClient-tweet", response.errorBody()?.string().toString())
        }
      } catch (e: Exception) {
        // Any failure counts as not sent
        Log.e("AlbClient-tweet", "Tweet failed", e)
      }

      false
    }
  }
}

/** The tweet as a block for withContext (the last argument stands where the coroutine body's continuation stood). */
fun TweetCoroutine(client: AlbatrossClient, poll: PollData?, quoteTweetId: Long?, text: String, media: List<UploadMedia>?,
                   completion: Continuation<*>?): suspend CoroutineScope.() -> Boolean =
  { TweetCoroutine(client, poll, quoteTweetId, text, media).run() == true }
