/*
 * Takes the user at a position in the adapter's current list and sends an unmute request for that
 * user's id on the client's dispatcher.
 */
package app.taltedex

import app.misc.LinkUtils
import com.solvonex.mowen.albatross.client.UserUnmute
import kotlinx.coroutines.withContext

suspend fun UnmuteUserJob(
    adapter: TalteDexFragment.TalteDexAdapter,
    position: Int
) {
    val client = LinkUtils.client

    val user = adapter.currentList[position]

    withContext(client.defaultDispatcher) {
        UserUnmute(
            client = client,
            userId = user.id
        )()
    }
}
