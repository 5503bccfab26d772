package albatross.twitterlists

import app.misc.LinkUtils
import com.solvonex.mowen.albatross.client.PinList
import com.solvonex.mowen.albatross.client.UnpinListCoroutine
import com.solvonex.mowen.albatross.twitterlists.TwitterListsViewModel
import kotlinx.coroutines.withContext

/**
 * Pins or unpins a list for the client's user and refreshes the lists
 *
 * @param pinned whether the list is pinned now; a pinned list gets unpinned, any other gets pinned
 * @param listId Id of the list to pin/unpin
 * @param viewModel viewModel whose lists are refreshed
 */
suspend fun PinListCoroutine(pinned : Boolean, listId:Long, viewModel: TwitterListsViewModel) {
    if (!pinned) {
        val client = LinkUtils.client
        // Pins are made under the client's own userId.
        val userId = client.userId
        withContext(client.defaultDispatcher) { PinList(client, userId, listId) }
    } else {
        val client = LinkUtils.client
        val userId = client.userId
        withContext(client.defaultDispatcher) { UnpinListCoroutine(client, userId, listId) }
    }
    // Runs only after the pin call completes, so if that call throws, the lists are not refreshed.
    viewModel.refreshLists()
}
