package com.solvonex.mowen.albatross.compose

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.misc.LinkUtils
import app.misc.createNotificationChannels
import com.solvonex.mowen.albatross.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Posts a tweet or reply with images in the background, as the compose and reply screens start
 * it: extras TEXT, IMAGES (UploadMedia) and, for a reply, REPLY_ID. The images are read from their
 * URIs and uploaded, then the tweet is posted with their media ids; a notification tells the end.
 */
class ImageTweetService : Service() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        createNotificationChannels()
        startForeground(NOTIFICATION_ID, notification(getString(R.string.status_uploading_tweet)))
        val text = intent?.getStringExtra("TEXT").orEmpty()
        val media = intent?.getParcelableArrayExtra("IMAGES").orEmpty().map { it as UploadMedia }
        val replyId = intent?.getLongExtra("REPLY_ID", -1L) ?: -1L
        scope.launch {
            val sent = try {
                media.forEach { it.loadData(this@ImageTweetService) }
                val client = LinkUtils.client
                if (replyId != -1L) client.replyToTweet2(text, replyId, media) else client.postTweet(text, null, media)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            stopForeground(STOP_FOREGROUND_REMOVE)
            NotificationManagerCompat.from(this@ImageTweetService).notify(
                NOTIFICATION_ID + 1,
                notification(getString(if (sent) R.string.status_tweet_sent else R.string.status_tweet_failed))
            )
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    private fun notification(text: String) = NotificationCompat.Builder(this, "albatross_image_channel")
        .setSmallIcon(R.drawable.ic_albatross_web)
        .setContentTitle(text)
        .build()

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    companion object {
        const val NOTIFICATION_ID = 7
    }
}
