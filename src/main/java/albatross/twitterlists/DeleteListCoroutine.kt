package albatross.twitterlists

import app.misc.LinkUtils
import com.solvonex.mowen.albatross.client.DeleteList
import kotlinx.coroutines.withContext

/**
 * Deletes a list through the API
 *
 * @param listId id of the list
 */
suspend fun DeleteListCoroutine(listId: Long) {
    val client = LinkUtils.client
    // The API call runs on client.defaultDispatcher instead of the caller's dispatcher.
    withContext(client.defaultDispatcher) { DeleteList(client, listId) }
}
