/*
 * Acts out the reply action of a DM notification. It creates the channel, posts a notification
 * under id 3, and builds a broadcast to DirectMessageBroadcastReceiver carrying the recipient's ID
 * and a RemoteInput result under KEY_REPLY. It then sends the broadcast and idles the main looper
 * so the receiver runs. The notification must be gone as soon as the looper is idle, while the
 * send to the server is polled because it finishes later.
 */
package com.solvonex.mowen.albatross.dms

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.ApiServer

/** Job 7: the reply typed into a DM notification is sent to the conversation and the notification goes. */
@RunWith(RobolectricTestRunner::class)
class DirectMessageReplyTest {
    private lateinit var server: ApiServer

    @Before
    fun start() { server = startSignedIn() }

    @After
    fun stop() = server.stop()

    @Test
    fun replyFromTheNotificationIsSentAndTheNotificationCleared() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = context.getSystemService(NotificationManager::class.java)!!
        // On Android 8 and later, a notification posted to a channel that does not exist is not
        // shown, so the channel is created first.
        manager.createNotificationChannel(NotificationChannel("albatross_message_channel", "DMs", NotificationManager.IMPORTANCE_DEFAULT))
        // The periodic check posts DMs under id 3.
        manager.notify(3, NotificationCompat.Builder(context, "albatross_message_channel")
            .setSmallIcon(android.R.drawable.ic_dialog_email).setContentText("Lunch tomorrow?").build())
        val ben = server.user("ben_codes")

        // The ID extra names the conversation partner the reply goes to.
        val reply = Intent(context, DirectMessageBroadcastReceiver::class.java).putExtra("ID", ben.id)
        // addResultsToIntent stores the typed text where RemoteInput.getResultsFromIntent reads
        // it, as the system does when the user replies.
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("KEY_REPLY").build()), reply, bundleOf("KEY_REPLY" to "Sure, at noon"))
        context.sendBroadcast(reply)
        // Idling runs the queued broadcast, so the receiver has finished before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // Zero means the receiver cancelled the notification without waiting for the server.
        assertEquals(0, shadowOf(manager).size())
        waitFor("reply stored on the server") {
            server.messages().any { it.text == "Sure, at noon" && it.recipientId == ben.id && it.senderId == server.signedInUserId() }
        }
    }
}
