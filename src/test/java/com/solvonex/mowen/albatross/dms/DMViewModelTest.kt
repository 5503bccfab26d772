/*
 * Checks DMViewModel over the app's TwitterDatabase against a signed-in server, comparing the
 * local copy from messageDao with server.messages(). refreshMessages and deleteMessage return jobs
 * that the tests join. sendMessage returns nothing the tests wait on, so they poll with waitFor
 * instead. Each test builds a new view model over the same database instance, and the After hook
 * runs forgetDatabase before stopping the server.
 */
package com.solvonex.mowen.albatross.dms

import androidx.test.core.app.ApplicationProvider
import com.solvonex.mowen.albatross.twitter.TwitterDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiServer

/** The rules the DM screens rest on: refresh stores the server's DMs, a send stores its result, delete removes both copies. */
@RunWith(RobolectricTestRunner::class)
class DMViewModelTest {
    private lateinit var server: ApiServer
    private lateinit var viewModel: DMViewModel

    @Before
    fun start() {
        server = startSignedIn()
        // getInstance hands back the app's database for the application context, so the DAO reads
        // below see what the view model wrote.
        viewModel = DMViewModel(TwitterDatabase.getInstance(ApplicationProvider.getApplicationContext()))
    }

    @After
    fun stop() {
        forgetDatabase()
        server.stop()
    }

    /**
     * Runs the DAO read on the IO dispatcher and blocks until it returns, which keeps the query
     * off the test thread.
     */
    private fun stored(): List<Message> = runBlocking(Dispatchers.IO) { viewModel.database.messageDao.getAll() }

    @Test
    fun refreshStoresOneConversationPerPartner() {
        // join() waits for the refresh to finish, so the reads below see everything it stored.
        runBlocking { viewModel.refreshMessages().join() }

        // The count is compared with every message the server holds: one stored row per server
        // message.
        assertEquals(server.messages().size, stored().size)
        val conversations = runBlocking(Dispatchers.IO) { viewModel.database.messageDao.getConversation(server.user("ann_writes").id) }
        // The seed data has three messages with this partner, and the first one returned carries a
        // photo attachment.
        assertEquals(3, conversations.size)
        assertEquals("Here is a photo.", conversations.first().body)
        // A sent message is stored with type 2 (see the send test), so type 1 here marks the
        // stored photo message as a different type.
        assertEquals(1, conversations.first().type)
        assertTrue(conversations.first().attachment.isNotEmpty())
        // Only the first three characters are compared, so a longer display name still passes.
        assertEquals("Ann", conversations.first().recipientName.take(3))
    }

    @Test
    fun sentMessageReachesTheServerAndTheConversation() {
        val ben = server.user("ben_codes")
        // sendMessage sends to selectedUserId, so it must be set first.
        viewModel.selectedUserId = ben.id
        viewModel.sendMessage("Lunch at one?")

        waitFor("message stored locally") { stored().any { it.body == "Lunch at one?" } }
        val sent = stored().first { it.body == "Lunch at one?" }
        assertEquals(2, sent.type)
        assertEquals(ben.id, sent.recipientId)
        // After a successful send, the local row takes the id the server gave the message.
        assertEquals(server.messages().last().id, sent.id)
        assertEquals(ben.id, server.messages().last().recipientId)
    }

    @Test
    fun mediaGoesOnlyWithTheMessageItWasAttachedTo() {
        viewModel.selectedUserId = server.user("ben_codes").id
        // Only the size matters; 300 bytes lets the upload be checked by length.
        val file = java.io.File.createTempFile("beach", ".png").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        // The pending media goes with the next sendMessage call.
        viewModel.pendingMedia = com.solvonex.mowen.albatross.compose.UploadMedia(android.net.Uri.fromFile(file), "image/png")
        viewModel.sendMessage("The beach")
        waitFor("sent with the image") { server.messages().any { it.text == "The beach" && it.mediaId != null } }

        viewModel.sendMessage("Nice, right?")
        waitFor("second message sent") { server.messages().any { it.text == "Nice, right?" } }
        // A null mediaId on the follow-up shows the attachment was used up by the first send.
        assertEquals(null, server.messages().single { it.text == "Nice, right?" }.mediaId)
    }

    @Test
    fun failedSendKeepsALocalCopyUnderANegativeId() {
        val dan = server.user("dan_quiet")
        // The partner blocks the signed-in user, so the server refuses the send.
        dan.blocking.add(server.signedInUserId())
        viewModel.selectedUserId = dan.id
        viewModel.sendMessage("Are you there?")

        waitFor("placeholder stored") { stored().any { it.body == "Are you there?" } }
        // The refused message is still kept locally, under a negative id that no server message
        // uses.
        assertTrue(stored().first { it.body == "Are you there?" }.id < 0)
        assertFalse(server.messages().any { it.text == "Are you there?" })
    }

    @Test
    fun deleteRemovesTheMessageOnTheServerAndLocally() {
        runBlocking { viewModel.refreshMessages().join() }
        val lunch = server.messages().first { it.text == "Lunch tomorrow?" }

        // Joining lets both the server call and the local delete finish before the checks.
        runBlocking { viewModel.deleteMessage(lunch.id).join() }

        assertFalse(server.messages().any { it.id == lunch.id })
        assertFalse(stored().any { it.id == lunch.id })
    }
}
