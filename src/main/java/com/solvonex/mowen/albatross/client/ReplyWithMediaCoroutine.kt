/*
 * Posts a reply that carries media. Every item is uploaded first, then one JSON body with the
 * text, the reply target, the media ids and an optional quote and poll goes to the reply endpoint.
 * It returns true only when the server answers with a response id.
 */
package com.solvonex.mowen.albatross.client

import com.solvonex.mowen.albatross.compose.UploadMedia
import com.solvonex.mowen.albatross.poll.PollData
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class ReplyWithMediaCoroutine(
  private val replyToTweetId: Long,
  private val client: AlbatrossClient,
  private val poll: PollData?,
  private val quoteTweetId: Long?,
  private val text: String,
  private val media: List<UploadMedia>
) {
  suspend fun run(): Boolean {
    val mediaIds = JsonArray()
    // Uploads run before the try block, so an upload exception, or an empty media list failing at
    // media[0], reaches the caller instead of yielding false.
    mediaIds.add(AlbatrossClient.uploadMedia(client, media[0]))

    for (i in 1 until media.size) {
      mediaIds.add(AlbatrossClient.uploadMedia(client, media[i]))
    }

    try {
      val service = client.client.service
      val body = JsonObject().apply {
        addProperty("text", text)
        add("reply", JsonObject().apply { addProperty("in_reply_to_tweet_id", replyToTweetId) })
        add("media", JsonObject().apply { add("media_ids", mediaIds) })
        // Only ids above 888 are sent as a quoted tweet
        if (quoteTweetId != null && quoteTweetId > 888L) {
          addProperty("quote_tweet_id", quoteTweetId.toString())
        }

        if (poll != null) {
          val pollJson = JsonObject().apply {
            // Polls always last 60 * 24 = 1440 minutes, which is one day.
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

      val response = service.replyToTweet(body).execute()

      if (response?.isSuccessful() == true) {
        // A success status without an id in the body still counts as not sent.
        return response.body()?.responseData?.id != null
      }
    } catch (e: Exception) {
      // Any failure counts as not sent
    }

    return false
  }
}
