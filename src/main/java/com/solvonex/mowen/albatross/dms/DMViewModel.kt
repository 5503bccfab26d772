/*
 * Holds the state of one direct-message conversation (the session user, the selected recipient and
 * any pending media) and runs the refresh, delete and send work on coroutines tied to the view
 * model's lifetime. Refresh and delete hand the view model to helper tasks on the IO dispatcher.
 * Sending takes a snapshot of the recipient and media, clears the media, calls the client, and
 * writes either the returned message or a local placeholder into the messages table.
 */
package com.solvonex.mowen.albatross.dms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.solvonex.mowen.albatross.compose.UploadMedia
import com.solvonex.mowen.albatross.twitter.TwitterDatabase
import app.dm.ui.deleteMessageTask
import app.dm.ui.refreshMessagesTask
import app.misc.LinkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random
import kotlin.time.Duration.Companion.minutes

class DMViewModel(@JvmField val database: TwitterDatabase) : ViewModel() {
    /**
     * Read once, when the view model is built; every message stored here is saved under this id.
     */
    @JvmField var userId: Long = LinkUtils.client.sessionId
    /**
     * Stays 0 until the conversation screen sets it from its arguments.
     */
    @JvmField var selectedUserId: Long = 0
    @JvmField var pendingMedia: UploadMedia? = null

    /** Fetches the DM events from the server and stores them (pull to refresh, share picker). */
    fun refreshMessages(): Job = viewModelScope.launch(Dispatchers.IO) { refreshMessagesTask(this@DMViewModel) }

    fun refresh(): Job = refreshMessages()

    /** Deletes the message on the server, then from the messages table. */
    fun deleteMessage(id: Long): Job = viewModelScope.launch(Dispatchers.IO) { deleteMessageTask(id, this@DMViewModel) }

    fun sendMessage(text: String) {
        viewModelScope.launch(Dispatchers.Default) {
            val client = AlbatrossClient.client
            // The recipient and media are copied before clearing, so later changes to these fields
            // do not affect a send already in flight.
            val user = selectedUserId
            val media = pendingMedia
            clear()

            val dm = withContext(client.defaultDispatcher) {
                client.createDirectMessage(user, media, text)
            }

            // A null result or an id of 0 both count as a failed send.
            if (dm == null || dm.id == 0L) {
                // Sending failed: keep a local copy under a negative id
                val authUser = AlbatrossClient.client.getCurrentUser()
                // With no current user, nothing is stored for the failed send.
                if (authUser != null) {
                    // nextLong(1, MAX_VALUE) returns 1 through MAX_VALUE - 1, so the id lands
                    // between -(MAX_VALUE - 1) and -1; for example, a draw of 42 gives -42.
                    val placeholder = Message(
                        -1L * Random.nextLong(1, Long.MAX_VALUE),
                        userId,
                        user,
                        authUser.name,
                        authUser.profileImageUrlHttps,
                        text,
                        "",
                        2,
                        System.currentTimeMillis()
                    )
                    database.getMessageDao().insert(placeholder)
                }
            } else {
                database.getMessageDao().insert(Message.parseMessage(dm, userId))
            }
        }
    }

    private fun clear() {
        pendingMedia = null
    }

    /**
     * The requested class is ignored and a DMViewModel is always returned, which is why the
     * unchecked cast is suppressed.
     */
    class Factory(private val database: TwitterDatabase) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DMViewModel(database) as T
    }
}
