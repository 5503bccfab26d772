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
import c0.f0_2
import c0.o_2
import c0.p
import c0.r_2
import c0.y_2
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.notifications.TwitterInterceptNotificationService
import com.solvonex.mowen.albatross.profile.ProfileActivity
import java.util.ArrayList
import java.util.HashSet

/**
 * Reposts an intercepted Twitter notification on "twitter_intercept_channel". Likes and retweets
 * open the first mentioned profile, and replies open DMs with a reply action. Anything else is
 * dropped.
 */
class TwitterInterceptCoroutine(val bundle: Bundle, val notification: StatusBarNotification, val service: TwitterInterceptNotificationService) {
    suspend operator fun invoke() {
        // The template turns a missing extra into the text "null", so title and body are never
        // null and the contains checks below still run.
        val title = "${bundle.get("android.title")}"
        val body = "${bundle.get("android.text")}"
        val date = notification.notification.`when`
        // This is null when the source notification has no actions, so only an explicit true
        // counts below.
        val hasReply = notification.notification.actions?.any { it.title.toString() == "Reply" }
        // For example, "@jack liked your Tweet" matches "@jack"; substring(1) strips the "@"
        // before the lookup.
        val handleName = "(@[A-Za-z0-9_]+)".toRegex().find(body)
        // Open the profile of the first mentioned handle, if there is one
        val handlePendingIntent =
            if(handleName == null)
                notification.notification.contentIntent
            else {
                val profilePage = Intent(service, ProfileActivity::class.java)
                // If the lookup finds no user, the "TAG" extra is null.
                profilePage.putExtra("TAG", client.getUserByUsername(handleName.value.substring(1))?.screenName)
                // Request code 25 is shared by every profile intent, so FLAG_UPDATE_CURRENT
                // overwrites the extras of any earlier one still held by an older notification.
                PendingIntent.getActivity(service, 25, profilePage, withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        }
        // "liked" is tested first, so a body containing both words is shown as a like.
        if(body.contains("liked")) {
            val builder = r_2(service, "twitter_intercept_channel")
            builder.e(title)
            builder.d(body)
            builder.s.icon = R.drawable.ic_albatross_web
            builder.o = getPrimaryColor(service, true)

            builder.g = handlePendingIntent

            builder.s.`when` = date
            builder.c()
            val style = p()
            style.f(title)
            style.e(body)
            builder.h(style)
            // Below Android O the sound is passed here; from O onward the channel's own settings
            // decide it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                builder.g(service.getNotificationSoundUri())
            val finishedNotification = builder.a()
            val notificationManager = y_2(service)
            // A missing extras bundle or key reads as false, so the direct notify path is the
            // default.
            val useSideChannel = finishedNotification.extras?.getBoolean("android.support.useSideChannel") == true
            if (useSideChannel) {
                // Send the notification using the support library-provided side channel
                notificationManager.a(y_2.a_2(service.packageName, 6, finishedNotification))
                notificationManager.b.cancel(null, 6)
            } else {
                // The fixed id 6 means each like or retweet notification replaces the previous
                // one.
                notificationManager.b.notify(null, 6, finishedNotification)
            }
        } else if (body.contains("retweets")) {
            // This matches the "liked" branch except for its trigger word, so keep the two in
            // step.
            val builder = r_2(service, "twitter_intercept_channel")
            builder.e(title)
            builder.d(body)
            builder.s.icon = R.drawable.ic_albatross_web
            builder.o = getPrimaryColor(service, true)

            builder.g = handlePendingIntent

            builder.s.`when` = date
            builder.c()
            val style = p()
            style.f(title)
            style.e(body)
            builder.h(style)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                builder.g(service.getNotificationSoundUri())
            val finishedNotification = builder.a()
            val notificationManager = y_2(service)
            val useSideChannel = finishedNotification.extras?.getBoolean("android.support.useSideChannel") == true
            if (useSideChannel) {
                // Send the notification using the support library-provided side channel
                notificationManager.a(y_2.a_2(service.packageName, 6, finishedNotification))
                notificationManager.b.cancel(null, 6)
            } else {
                notificationManager.b.notify(null, 6, finishedNotification)
            }
        } else if (hasReply == true) {
            // The !! cannot fail here, because hasReply being true proves such an action exists.
            val replyAction = notification.notification.actions.find { it.title.toString() == "Reply" }!!

            val builder = r_2(service, "twitter_intercept_channel")
            builder.e(title)
            builder.d(body)
            builder.s.icon = R.drawable.ic_albatross_web
            builder.o = getPrimaryColor(service, true)
            val dmActivity = Intent(service, MainActivity::class.java)
            dmActivity.putExtra("fragment", "DM")
            // FLAG_CANCEL_CURRENT on request code 0 cancels the earlier DM intent, so older
            // notifications lose their tap action.
            builder.g = PendingIntent.getActivity(service, 0, dmActivity, withMutableFlag(PendingIntent.FLAG_CANCEL_CURRENT))
            builder.s.`when` = date
            builder.c()
            val style = p()
            style.f(title)
            style.e(body)
            builder.h(style)
            val replyInputs = replyAction.remoteInputs
            if(replyInputs != null) {
                // Only the first remote input is carried over.
                val remoteInput = replyInputs.first()
                if (remoteInput != null) {
                    // Rebuild the original reply action so it can be answered from this notification
                    val replyAction1 = o_2.a_2(service.getString(R.string.action_reply), replyAction.actionIntent)
                    replyAction.extras?.let { replyAction1.e.putAll(it) }
                    val b: f0_2
                    val resultKey = remoteInput.resultKey
                    val allowedDataTypes: Set<String> = HashSet()
                    val extras = Bundle()
                    // A null key ends invoke with this exception before anything is posted.
                    if (resultKey == null) {
                        throw IllegalArgumentException(
                            "Result key can't be null"
                        )
                    }
                    val label : CharSequence? = remoteInput.label
                    // Free-form input is always allowed, whatever the source input allowed.
                    val allowFreeFormInput = true
                    remoteInput.extras?.let { extras.putAll(it) }
                    b = f0_2(
                        resultKey, label, allowFreeFormInput, extras,
                        allowedDataTypes
                    )
                    if (replyAction1.f == null)
                        replyAction1.f = ArrayList()
                    replyAction1.f.add(b)
                    val r = replyAction1.a()
                    builder.b.add(r)
                }
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                builder.g(service.getNotificationSoundUri())
            val finishedNotification = builder.a()
            // This reuses the source notification's id rather than 6, so a later reply with the
            // same id replaces this one.
            val id = notification.id
            val notificationManager = y_2(service)
            val useSideChannel =
                finishedNotification.extras?.getBoolean("android.support.useSideChannel") == true
            if (useSideChannel) {
                // Send the notification using the support library-provided side channel
                notificationManager.a(
                    y_2.a_2(
                        service.packageName, id,
                        finishedNotification
                    )
                )
                notificationManager.b.cancel(null, id)
            } else {
                notificationManager.b.notify(null, id, finishedNotification)
            }
        }
    }
}
