/*
 * Sends a direct message: buildMessage assembles the event JSON, uploading an optional attachment
 * first, and run posts it and parses the returned event into a TwitterMessage. run returns null on
 * an invalid session, when the body has no event, or on any exception, which it prints.
 */
package com.solvonex.mowen.albatross.client

import com.solvonex.mowen.albatross.compose.UploadMedia
import com.solvonex.mowen.albatross.dms.TwitterMessage
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.withContext

class SendDirectMessageCoroutine(
  private val recipientId: Long,
  private val client: AlbatrossClient,
  private val media: UploadMedia?,
  private val text: String
) {

  companion object {

    /**
     * The result nests as event, then type and message_create, and under message_create the target
     * with recipient_id and the message_data with text and an optional attachment.
     */
    suspend fun buildMessage(
      recipientId: Long,
      client: AlbatrossClient,
      media: UploadMedia?,
      text: String
    ): JsonObject {
      val event = JsonObject()
      event.addProperty("type", "message_create")
      val messageCreate = JsonObject()
      val target = JsonObject()
      target.addProperty("recipient_id", recipientId)

      messageCreate.add("target", target)

      val messageData = JsonObject()

      messageData.addProperty("text", text)

      if (media != null) {
        // The upload runs on the client's default dispatcher. An empty id counts as no upload, so
        // the message goes out as text only, without an attachment.
        val mediaId = withContext(client.defaultDispatcher) {
          uploadMediaBlock(client, media)
        }.takeIf { it.isNotEmpty() }

        if (mediaId != null) {
          val jsonAttachment = JsonObject().apply {
            addProperty("type", "media")
            val media = JsonObject().apply {
              addProperty("id", mediaId)
            }
            add("media", media)
          }
          messageData.add("attachment", jsonAttachment)
        }
      }

      messageCreate.add("message_data", messageData)
      event.add("message_create", messageCreate)

      val eventJson = JsonObject()
      eventJson.add("event", event)
      return eventJson

    }

  }

  suspend fun run(): TwitterMessage? {
    if (!client.isSessionValid()) {
      return null
    }

    try {
      val service = client.client.service

      val message = buildMessage(recipientId, client, media, text)

      val response = service.sendDirectMessage(message).execute()

      // Only the event member of the body is deserialized; a null response or body gives null.
      return response?.body()?.get("event")?.let { Gson().fromJson(it, TwitterMessage::class.java) }

    } catch (e: Exception) {
      e.printStackTrace()
    }

    return null
  }
}
