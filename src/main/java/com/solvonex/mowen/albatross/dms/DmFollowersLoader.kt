/*
 * Loads the signed-in account's followers off the main thread, stores them on the picker dialog's
 * state, then shows them from the top of the list.
 */
package com.solvonex.mowen.albatross.dms

import com.solvonex.mowen.albatross.client.AlbatrossClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.misc.LinkUtils
import com.solvonex.mowen.albatross.dms.DmInboxController as DmInboxPresenter

class DmFollowersLoader(private val dialogState: DmInboxPresenter.UserPickerDialog) {

    suspend fun load() {
        dialogState.followers = withContext(Dispatchers.Default) {
            val client = LinkUtils.client
            AlbatrossClient.getFollowers(client, client.userId) ?: emptyList()
        }

        dialogState.userAdapter.submitList(dialogState.followers)
        dialogState.binding.recyclerView.scrollToPosition(0)
    }
}
