/*
 * Reposts a notification intercepted from another app as this app's own notification on
 * twitter_intercept_channel. The body is tested in order. A body containing "liked" or, failing
 * that, "retweets" is posted under the fixed id 6, with a tap that opens the first mentioned
 * profile. Otherwise, if the source has a "Reply" action, a notification that opens the DM screen
 * and carries a rebuilt copy of that reply action is posted under the source's own id. Any other
 * notification produces nothing.
 */
package notifications

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.service.notification.StatusBarNotification
import app.misc.client
import app.misc.getNotificationSoundUri
import app.misc.getPrimaryColor
import app.misc.withMutableFlag
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.BigTextStyle as p
import androidx.core.app.NotificationCompat.Builder as r_2
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import androidx.core.app.RemoteInput as f0_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.notifications.TwitterInterceptNotificationService
import com.solvonex.mowen.albatross.profile.ProfileActivity
import java.util.ArrayList
import java.util.HashSet

/**
 * Implements the suspend function type taking a CoroutineScope, so an instance can be passed
 * wherever such a block is expected. The completion argument is ignored.
 */
class TwitterInterceptCoroutine(val bundle: Bundle, val notification: StatusBarNotification, val service: TwitterInterceptNotificationService, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The string templates turn a missing extra into the text "null" instead of a null value,
        // so the later contains checks always have a string to test.
        val title = "${bundle.get("android.title")}"
        val body = "${bundle.get("android.text")}"
        // when is the source notification's timestamp, and setWhen reuses it so the copy shows the
        // original time.
        val date = notification.notification.`when`
        // This is null when the source has no actions, which is why it is later compared with
        // true.
        val hasReply = notification.notification.actions?.any { it.title.toString() == "Reply" }
        // Finds the first handle in the body. For example, "@ann_1 liked your post" matches
        // "@ann_1", and substring(1) later strips the @.
        val handleName = "(@[A-Za-z0-9_]+)".toRegex().find(body)
        // Open the profile of the first mentioned handle, if there is one
        val handlePendingIntent =
            if(handleName == null)
                // With no handle in the body, tapping falls back to the source notification's own
                // content intent.
                notification.notification.contentIntent
            else {
                val profilePage = Intent(service, ProfileActivity::class.java)
                // If the username lookup returns null, the TAG extra is put as null.
                profilePage.putExtra("TAG", client.getUserByUsername(handleName.value.substring(1))?.screenName)
                // With request code 25 and FLAG_UPDATE_CURRENT, a later profile intent updates the
                // extras of the matching pending intent instead of creating a separate one.
                PendingIntent.getActivity(service, 25, profilePage, withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        }
        // This is tested before "retweets", so a body containing both words takes this branch.
        if(body.contains("liked")) {
            val builder = r_2(service, "twitter_intercept_channel")
            builder.setContentTitle(title)
            builder.setContentText(body)
            builder.setSmallIcon(R.drawable.ic_albatross_web)
            builder.color = getPrimaryColor(service, true)

            builder.setContentIntent(handlePendingIntent)

            builder.setWhen(date)
            builder.setAutoCancel(true)
            val style = p()
            style.setBigContentTitle(title)
            style.bigText(body)
            builder.setStyle(style)
            // Before Android O the sound is set on each notification; from O onward the channel
            // supplies it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                builder.setSound(getNotificationSoundUri(service))
            val finishedNotification = builder.build()
            val notificationManager = NotificationManagerCompat.from(service)
            // A missing extras bundle makes this false.
            val useSideChannel = finishedNotification.extras?.getBoolean("android.support.useSideChannel") == true
            // Likes and retweets share id 6 with a null tag, so each new one replaces the previous
            // one.
            if (useSideChannel) {
                // Send the notification using the support library-provided side channel
                notificationManager.notify(6, finishedNotification)
                notificationManager.cancel(null, 6)
            } else {
                notificationManager.notify(null, 6, finishedNotification)
            }
        } else if (body.contains("retweets")) {
            val builder = r_2(service, "twitter_intercept_channel")
            builder.setContentTitle(title)
            builder.setContentText(body)
            builder.setSmallIcon(R.drawable.ic_albatross_web)
            builder.color = getPrimaryColor(service, true)

            builder.setContentIntent(handlePendingIntent)

            builder.setWhen(date)
            builder.setAutoCancel(true)
            val style = p()
            style.setBigContentTitle(title)
            style.bigText(body)
            builder.setStyle(style)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                builder.setSound(getNotificationSoundUri(service))
            val finishedNotification = builder.build()
            val notificationManager = NotificationManagerCompat.from(service)
            val useSideChannel = finishedNotification.extras?.getBoolean("android.support.useSideChannel") == true
            if (useSideChannel) {
                // Send the notification using the support library-provided side channel
                notificationManager.notify(6, finishedNotification)
                notificationManager.cancel(null, 6)
            } else {
                notificationManager.notify(null, 6, finishedNotification)
            }
        } else if (hasReply == true) {
            // The !! cannot fail here, because hasReply being true means a Reply-titled action
            // exists.
            val replyAction = notification.notification.actions.find { it.title.toString() == "Reply" }!!

            val builder = r_2(service, "twitter_intercept_channel")
            builder.setContentTitle(title)
            builder.setContentText(body)
            builder.setSmallIcon(R.drawable.ic_albatross_web)
            builder.color = getPrimaryColor(service, true)
            val dmActivity = Intent(service, MainActivity::class.java)
            dmActivity.putExtra("fragment", "DM")
            // The DM intent uses request code 0 with FLAG_CANCEL_CURRENT, so an earlier pending
            // intent of this kind is cancelled and a new one is created.
            builder.setContentIntent(PendingIntent.getActivity(service, 0, dmActivity, withMutableFlag(PendingIntent.FLAG_CANCEL_CURRENT)))
            builder.setWhen(date)
            builder.setAutoCancel(true)
            val style = p()
            style.setBigContentTitle(title)
            style.bigText(body)
            builder.setStyle(style)
            // remoteInputs comes from a platform array and may be null, and only its first input
            // is copied.
            val replyInputs = replyAction.remoteInputs
            if(replyInputs != null) {
                val remoteInput = replyInputs.first()
                if (remoteInput != null) {
                    // Rebuild the original reply action so it can be answered from this notification
                    val replyAction1 = NotificationCompat.Action.Builder(0, service.getString(R.string.action_reply), replyAction.actionIntent)
                    // The source action's extras are carried onto the rebuilt action.
                    replyAction.extras?.let { replyAction1.addExtras(it) }
                    val b: f0_2
                    val resultKey = remoteInput.resultKey
                    val allowedDataTypes: Set<String> = HashSet()
                    val extras = Bundle()
                    // A missing result key throws out of invoke, so no notification is posted for
                    // this source.
                    if (resultKey == null) {
                        throw IllegalArgumentException(
                            "Result key can't be null"
                        )
                    }
                    val label : CharSequence? = remoteInput.label
                    // Free-form input is always allowed on the copy, whatever the source input
                    // set; only the label and extras are copied from it.
                    val allowFreeFormInput = true
                    remoteInput.extras?.let { extras.putAll(it) }
                    b = RemoteInput.Builder(resultKey).setLabel(label).setAllowFreeFormInput(allowFreeFormInput).addExtras(extras).build()
                    replyAction1.addRemoteInput(b)
                    val r = replyAction1.build()
                    builder.addAction(r)
                }
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                builder.setSound(getNotificationSoundUri(service))
            val finishedNotification = builder.build()
            // Unlike the like and retweet branches, this reuses the source notification's id, so
            // each source notification gets its own copy.
            val id = notification.id
            val notificationManager = NotificationManagerCompat.from(service)
            val useSideChannel =
                finishedNotification.extras?.getBoolean("android.support.useSideChannel") == true
            // Both paths post under the null tag with the source id.
            if (useSideChannel) {
                // Send the notification using the support library-provided side channel
                notificationManager.notify(
                        null, id,
                        finishedNotification
                )
                notificationManager.cancel(null, id)
            } else {
                notificationManager.notify(null, id, finishedNotification)
            }
        }
    }
}
