/*
 * Turns a raw TwitterMessage into a flat Message for the inbox lists, looking up the other
 * participant's name and picture through the client and tidying the body text. The companion also
 * exposes two DiffUtil callbacks: one treats rows with the same partner as the same item, the
 * other keys on message id.
 */
package com.solvonex.mowen.albatross.dms

import androidx.recyclerview.widget.DiffUtil
import app.misc.LinkUtils

data class Message (
        @JvmField val id: Long,
        @JvmField val sessionId: Long,
        @JvmField val recipientId: Long,
        @JvmField val recipientName: String,
        @JvmField val recipientProfileUrl: String,
        @JvmField val body: String,
        @JvmField val attachment: String,
        @JvmField val who: Int,
        @JvmField val timestamp: Long
) {
    /** The name adapters read for who: 1 received, 2 sent. */
    @JvmField val type: Int = who

    companion object {
        suspend fun parseMessage(twitterMessage: TwitterMessage, sessionId: Long): Message {
            // With no current user the id is -1, so unless the recipient id is also -1 the message
            // counts as sent (who = 2) and the recipient is taken as the other user.
            val currentUserId = LinkUtils.client.getCurrentUser()?.id ?: -1

            val recipientId = twitterMessage.details.target.recipient

            // The other participant is the sender when the current user is the recipient
            val otherUserId = if (currentUserId == recipientId) {
                twitterMessage.details.sender
            } else {
                recipientId
            }

            val otherUser = LinkUtils.client.getUserById(otherUserId)

            val id = twitterMessage.id
            // If the user lookup returns null, name and picture URL fall back to empty strings.
            val recipientName = otherUser?.name ?: ""
            val recipientProfileUrl = otherUser?.profileImageUrlHttps ?: ""
            var body = twitterMessage.details.data.body

            if (twitterMessage.details.data.entities != null) {
                // Each short link is replaced by its expanded URL, but links containing
                // messages/media are removed; the media URL travels in attachment instead.
                twitterMessage.details.data.entities?.urls!!.forEach { entity ->
                    val replace = if (entity.expandedUrl.contains("messages/media")) {
                        ""
                    } else {
                        entity.expandedUrl
                    }

                    body = body.replace(entity.url, replace)
                }
            }

            val attachment = if (twitterMessage.details.data.attachment?.type == "media") {
                (twitterMessage.details.data.attachment!!.media!!.mediaUrl)
            } else {
                ""
            }

            val who = if (recipientId == currentUserId) 1 else 2

            return Message(
                    id,
                    sessionId,
                    otherUserId,
                    recipientName,
                    recipientProfileUrl,
                    body.trim(),
                    attachment,
                    who,
                    twitterMessage.timestamp
            )
        }

        /**
         * One row per partner: the row updates in place and redraws when a different message id
         * now represents that partner.
         */
        val idDiffCallback = object: DiffUtil.ItemCallback<Message>() {
            override fun areItemsTheSame(oldItem: Message, newItem: Message) = oldItem.recipientId == newItem.recipientId

            override fun areContentsTheSame(oldItem: Message, newItem: Message) = oldItem.id == newItem.id
        }

        /**
         * Rows redraw only when the body text changes, not for attachment or timestamp alone.
         */
        val bodyDiffCallback = object: DiffUtil.ItemCallback<Message>() {
            override fun areItemsTheSame(oldItem: Message, newItem: Message) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Message, newItem: Message) = oldItem.body == newItem.body
        }

        /** The names the adapters use for the two callbacks above. */
        @JvmField val conversationDiffCallback: DiffUtil.ItemCallback<Message> = idDiffCallback
        @JvmField val messageDiffCallback: DiffUtil.ItemCallback<Message> = bodyDiffCallback
    }
}
