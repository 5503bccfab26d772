/*
 * Deletes a direct message through the client, then removes its stored row, fetched by id, from
 * the local database.
 */
package app.dm.ui

import app.misc.LinkUtils
import com.solvonex.mowen.albatross.dms.DMViewModel

suspend fun deleteMessageTask(id: Long, viewModel: DMViewModel) {
    val client = LinkUtils.client
    client.deleteDirectMessage(
        id
    )
    val message = viewModel.database.messageDao.getById(id)
    viewModel.database.messageDao.delete(message)
}
