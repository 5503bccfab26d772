/*
 * Replaces the stored direct messages. It clears the view model user's messages when any are
 * stored, fetches fresh ones, and converts and inserts them.
 */
package app.dm.ui

import app.misc.LinkUtils
import com.solvonex.mowen.albatross.dms.DMViewModel

suspend fun refreshMessagesTask(viewModel: DMViewModel) {
    if (viewModel.database.messageDao.getAll().isNotEmpty()) viewModel.database.messageDao.clear(
        viewModel.userId
    )
    val client = LinkUtils.client
    val result = client.fetchDirectMessages()
    // A null result or null messages ends here, after clearing has already run.
    val messages = result?.messages ?: return
    viewModel.database.convertAndInsertMessages(
        messages
    )
}
