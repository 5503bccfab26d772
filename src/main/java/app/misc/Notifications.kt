package app.misc

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.content.getSystemService
import android.preference.PreferenceManager
import com.solvonex.mowen.albatross.R

// The notification channels, which the compose, reply and notification code create before they post.

/** The same as Context.createNotificationChannels, for callers that pass the context. */
@JvmName("createChannels")
fun createNotificationChannels(context: Context) = context.createNotificationChannels()

fun Context.createNotificationChannels() {
    // Without a NotificationManager no channel is created and the method returns silently.
    val notificationManager = getSystemService<NotificationManager>() ?: return
    // Channels are created in a fixed order and the number already registered decides which
    // remain, so a new channel must be appended with the next threshold. With 2 existing channels,
    // only the image and intercept channels are created.
    val gaanraRequestCount = notificationManager.notificationChannels.size
    if (gaanraRequestCount < 1) {
        val twitterChannel = NotificationChannel(
            "albatross_twitter_channel",
            getString(R.string.channel_twitter), NotificationManager.IMPORTANCE_HIGH
        )
        twitterChannel.description = getString(R.string.channel_twitter_description)
        twitterChannel.vibrationPattern = longArrayOf(100, 100, 100, 100)
        twitterChannel.enableVibration(true)
        // The sound and vibration set here apply only when the channel is first created, since
        // Android ignores later changes to them for an existing channel id.
        twitterChannel.setSound(
            getNotificationSoundUri(this),
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        )
        twitterChannel.setShowBadge(true)
        notificationManager.createNotificationChannel(twitterChannel)
    }
    if (gaanraRequestCount < 2) {
        val messageChannel = NotificationChannel(
            "albatross_message_channel",
            getString(R.string.channel_message), NotificationManager.IMPORTANCE_HIGH
        )
        messageChannel.description = getString(R.string.channel_message_description)
        messageChannel.vibrationPattern = longArrayOf(100, 100, 100, 100)
        messageChannel.enableVibration(true)
        messageChannel.setSound(
            getNotificationSoundUri(this),
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        )
        messageChannel.setShowBadge(true)
        notificationManager.createNotificationChannel(messageChannel)
    }
    if (gaanraRequestCount < 3) {
        val imageChannel = NotificationChannel(
            "albatross_image_channel",
            getString(R.string.channel_image), NotificationManager.IMPORTANCE_DEFAULT
        )
        imageChannel.description =
            getString(R.string.channel_image_description)
        imageChannel.enableVibration(false)
        notificationManager.createNotificationChannel(imageChannel)
    }
    if (gaanraRequestCount < 4) {
        val interceptChannel = NotificationChannel(
            "twitter_intercept_channel",
            getString(R.string.channel_intercept), NotificationManager.IMPORTANCE_HIGH
        )
        interceptChannel.description =
            getString(R.string.channel_intercept_description)
        interceptChannel.enableVibration(true)
        interceptChannel.setSound(
            getNotificationSoundUri(this),
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        )
        interceptChannel.setShowBadge(true)
        notificationManager.createNotificationChannel(interceptChannel)
    }
}

internal fun getNotificationSoundUri(context: Context): Uri {
    // The user's choice is stored as a URI string under "notification", and the system default
    // notification sound is used when none is stored.
    val defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()
    val defaultName = PreferenceManager.getDefaultSharedPreferencesName(context)
    val prefs = context.getSharedPreferences(defaultName, Context.MODE_PRIVATE)
    val stringUri = prefs.getString("notification", defaultUri)
    return Uri.parse(stringUri ?: "")
}
