/*
 * Handles an inline reply from a notification. It reads the typed text and the recipient id from
 * the intent, sends the text as a direct message on a background scope, and then cancels the
 * notification.
 */
package com.solvonex.mowen.albatross.dms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import androidx.core.app.NotificationManagerCompat
import com.solvonex.mowen.albatross.client.AlbatrossClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DirectMessageBroadcastReceiver : BroadcastReceiver() {
    /**
     * SupervisorJob keeps one failed send from cancelling this scope for any later sends.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            return
        }

        // Intents without RemoteInput results are ignored.
        val remote = RemoteInput.getResultsFromIntent(intent) ?: return
        // A missing reply is sent as an empty string rather than dropped.
        val msg = remote.getCharSequence("KEY_REPLY")?.toString() ?: ""
        // A missing ID extra defaults to 0.
        val user = intent.getLongExtra("ID", 0)

        scope.launch(Dispatchers.Default) {
            val client = AlbatrossClient.client
            withContext(client.defaultDispatcher) {
                client.createDirectMessage(user, null, msg)
            }
        }
        // This runs right after the launch and does not wait for the send to finish.
        NotificationManagerCompat.from(context).cancel(null, 3)
    }
}
