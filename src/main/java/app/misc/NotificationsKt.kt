/*
 * Builds the system notifications that SchedulerService shows for new mentions and new direct
 * messages, and wraps each one in a NotificationPoster. The mention builder sends a tap either to
 * the mentions list or to the single tweet. The direct-message builder shows a chat-style
 * conversation, attaches bubble metadata and, when possible, a reply action. Profile pictures are
 * loaded through Coil's suspending execute call, which is why buildDirectMessageNotification must
 * run in a coroutine.
 */
package app.misc

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.content.getSystemService
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.preference.PreferenceManager
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import kotlin.apply
import kotlin.apply as applying
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.discussion.ViewTweetActivity
import com.solvonex.mowen.albatross.dms.DirectMessageBroadcastReceiver
import com.solvonex.mowen.albatross.dms.Message
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.notifications.BubbleActivity
import com.solvonex.mowen.albatross.notifications.SchedulerService

/**
 * Creates a mention notification on the twitter channel; count chooses the plural title and where
 * a tap leads.
 */
fun SchedulerService.buildMentionNotification(count: Int, name: String, text: String, timestamp: Long, tweetId: Long): NotificationPoster {
    val builder = NotificationCompat.Builder(this, "albatross_twitter_channel")
    // With count 3 and an empty name the title is formatted with "3"; with a non-empty name that
    // name is used instead.
    builder.setContentTitle(
        resources.getQuantityString(
            R.plurals.format_mention,
            count,
            if (name.isEmpty()) { count.toString() } else { name }
        )
    )
    builder.setContentText(text)
    builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.icon_launcher))
    builder.setSmallIcon(R.drawable.ic_albatross_web)
    builder.setAutoCancel(true)

    builder.setColor(ThemeColors.getPrimaryColor(this, true))
    // Several mentions open MainActivity on its mentions screen, while a single mention opens that
    // tweet by its id.
    val i = if (count > 1) {
        Intent(this, MainActivity::class.java).apply {
            putExtra("fragment", "MENTIONS")
        }
    } else {
        Intent(this, ViewTweetActivity::class.java).apply {
            putExtra("ID", tweetId)
        }
    }
    // Request code 1 keeps this PendingIntent separate from the direct-message one (code 2), so
    // FLAG_UPDATE_CURRENT does not replace the other's extras.
    builder.setContentIntent(PendingIntent.getActivity(this, 1, i, withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)))

    builder.setWhen(timestamp)

    val style = NotificationCompat.BigTextStyle().setBigContentTitle(
        resources.getQuantityString(
            R.plurals.format_mention,
            count,
            if (name.isEmpty()) {
                count.toString()
            } else {
                name
            }
        )
    ).bigText(text)
    builder.setStyle(style)
    // From Android O the channel sets the sound, so the sound is only put on the notification for
    // older versions.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        builder.setSound(getNotificationSoundUri(this))
    }
    return NotificationPoster(this, builder.build())
}

/**
 * Creates the direct-message notification from the listed messages, loading avatars over the
 * network with a suspending call for each picture.
 */
suspend fun buildDirectMessageNotification(
    service: SchedulerService,
    count: Int,
    messages: List<Message>,
): NotificationPoster {
    val builder = NotificationCompat.Builder(service, "albatross_message_channel")
    builder.setContentTitle(service.resources.getQuantityString(R.plurals.format_message, count, count.toString()))
    builder.setContentText("")
    builder.setLargeIcon(BitmapFactory.decodeResource(service.resources, R.drawable.icon_launcher))
    builder.setSmallIcon(R.drawable.ic_albatross_web)
    builder.setAutoCancel(true)

    builder.setColor(ThemeColors.getPrimaryColor(service, true))
    val i = Intent(service, MainActivity::class.java).apply {
        putExtra("fragment", "DM")
    }
    builder.setContentIntent(PendingIntent.getActivity(service, 2, i, withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)))

    builder.setWhen(messages.first().timestamp)

    // An empty list gets a plain text style; otherwise a MessagingStyle is built with the
    // signed-in user as its owner.
    val style = if (messages.isEmpty()) {
        NotificationCompat.BigTextStyle().setBigContentTitle(
            service.resources.getQuantityString(R.plurals.format_message, count, count.toString())
        ).bigText("")
    } else {
        val me = Person.Builder()
        me.setName("You")
        val b1 = ImageRequest.Builder(service)
        b1.transformations(CircleCropTransformation())
        b1.data(LinkUtils.client.currentUser()?.profileImageUrlHttps ?: "")
        val myProfilePicture = b1.build()

        // If loading fails or returns no drawable, the bitmap is null and the Person gets no icon.
        val bitmap = Coil.imageLoader(myProfilePicture.context).execute(myProfilePicture).drawable?.toBitmap()
        me.setIcon(bitmap?.let { IconCompat.createWithBitmap(it) })
        val meperson = me.build()

        // applying is kotlin's apply under another name, so this block adds every message to the
        // style and yields the style itself.
        NotificationCompat.MessagingStyle(meperson).setConversationTitle("DM Conversation").applying {
            for (m in messages) {
                val text = m.body
                val sender = m.who
                val timestamp = m.timestamp
                addMessage(
                    text,
                    timestamp,
                    // 2 marks a message sent by the signed-in user
                    if (sender == 2) {
                        meperson
                    } else {
                        // Every message from the other side builds its own Person and loads the
                        // picture again, even when the sender repeats.
                        val b = Person.Builder()
                        b.setName(m.recipientName)
                        val b2 = ImageRequest.Builder(service)
                        b2.transformations(CircleCropTransformation())
                        b2.data(m.recipientProfileUrl)
                        val theirPicture = b2.build()
                        val bitmap = Coil.imageLoader(theirPicture.context).execute(theirPicture).drawable?.toBitmap()
                        val icon = bitmap?.let { IconCompat.createWithBitmap(it) }
                        b.setIcon(icon)
                        b.build()
                    }
                )
            }
        }
    }
    builder.setStyle(style)

    // The bubble opens BubbleActivity for the recipient of the last message in the list.
    val bubbleIntent = Intent(service, BubbleActivity::class.java).apply {
        putExtra("RECIPIENT_ID", messages.last().recipientId)
    }
    val rid = messages.last().recipientId
    val bubblePendingIntent = PendingIntent.getActivity(
        service,
        rid.toInt(),
        bubbleIntent,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android S a PendingIntent must state whether it is mutable; FLAG_MUTABLE lets
            // the system add data when it is sent.
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    )
    val b = ImageRequest.Builder(service)
    b.transformations(CircleCropTransformation())
    b.data(messages.last().recipientProfileUrl)
    val theirPicture = b.build()
    val bitmap = Coil.imageLoader(theirPicture.context).execute(theirPicture).drawable?.toBitmap()
        ?: Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
    val icon = IconCompat.createWithAdaptiveBitmap(bitmap)
    val bubble = NotificationCompat.BubbleMetadata.Builder(bubblePendingIntent, icon)
        .setDesiredHeight(800)
        .build()
    builder.setBubbleMetadata(bubble)

    // A reply action is added only if the list contains a message sent by the signed-in user, and
    // the reply goes to that message's recipient.
    val replyMessage = messages.find { it.who == 2 }
    if (replyMessage != null) {
        val label = service.getString(R.string.action_reply)
        // The current time in milliseconds, cut to an Int, is the request code, so notifications
        // built in different milliseconds get separate reply PendingIntents.
        val int = System.currentTimeMillis().toInt()
        val intent = Intent(service, DirectMessageBroadcastReceiver::class.java).apply {
            putExtra("ID", replyMessage.recipientId)
        }
        val pi = PendingIntent.getBroadcast(
            service, int, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        val actionBuilder = NotificationCompat.Action.Builder(0, label, pi)
        // Text the user types is delivered in the broadcast under the "KEY_REPLY" key.
        val remoteInput = RemoteInput.Builder("KEY_REPLY").setLabel(service.getString(R.string.action_reply)).build()
        actionBuilder.addRemoteInput(remoteInput)
        actionBuilder.setAllowGeneratedReplies(true)
        // The reply semantic action, together with generated replies, lets the system treat this
        // as a reply action and offer suggested replies.
        actionBuilder.setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_REPLY)
        val action = actionBuilder.build()
        builder.addAction(action)
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        builder.setSound(getNotificationSoundUri(service))
    }
    return NotificationPoster(service, builder.build())
}

