/*
 * Posts a scheduled tweet when a broadcast arrives with its stored id. The entry is looked up in
 * the schedule table and sent as a new tweet or as a reply, with media attached when the entry has
 * any. The work runs on a background coroutine after goAsync, so onReceive returns at once. The
 * broadcast stays pending until finish is called. On success the entry is deleted; on failure the
 * broadcast is aborted and the entry stays stored.
 */
package com.solvonex.mowen.albatross.schedule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.misc.LinkUtils
import com.solvonex.mowen.albatross.compose.UploadMedia
import com.solvonex.mowen.albatross.twitter.TwitterDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScheduledTweetReceiver : BroadcastReceiver() {

    private val scope = CoroutineScope(Dispatchers.Default + Job())

    @Suppress("ConvertCallChainIntoSequence")
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return

        // goAsync keeps the broadcast open after onReceive returns, so the coroutine owns the duty
        // to call finish.
        val pendingResult = goAsync()

        scope.launch(Dispatchers.Default) {
            val client = LinkUtils.client
            val scheduleDao = TwitterDatabase.getInstance(context).scheduleDao

            // A missing extra falls back to -1, and that value is passed to getById as is.
            val sentTweet = scheduleDao.getById(intent.getLongExtra("extra_scheduled_id", -1L))
            // The broadcast is finished on every path, or it would be held until the system gives up.
            if (sentTweet == null) pendingResult.finish()
            if (sentTweet == null) return@launch

            val media = sentTweet.images
            val replyId = sentTweet.replyId
            val body = sentTweet.body

            val success = if (media.isNotEmpty()) {
                // Stored as "uri;;description" entries joined by ":;:"
                val images = media.split(":;:")
                        .map {
                            val split = it.split(";;")
                            UploadMedia(Uri.parse(split[0]), split[1])
                        }

                // A replyId of -1 marks a standalone tweet; any other value is the tweet being
                // answered.
                if (replyId != -1L) {
                    client.replyToTweet2(body, replyId, images)
                } else {
                    client.postTweet(body, null, images)
                }
            } else {
                if (replyId != -1L) {
                    client.replyToTweet2(body, replyId)
                } else {
                    client.postTweet(body, null)
                }
            }

            // Both client calls return a boolean, and it decides whether the entry is deleted or
            // kept.
            if (!success) {
                pendingResult.abortBroadcast()
                pendingResult.finish()
            } else {
                scheduleDao.delete(sentTweet)
                pendingResult.finish()
            }
        }

    }
}
