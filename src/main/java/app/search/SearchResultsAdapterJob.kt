package app.search

import app.misc.LinkUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads whom the signed-in user follows, so the user cards in the results show the follow state;
 * a failed request leaves the list empty.
 */
class SearchResultsAdapterJob(
    private val adapter: SearchResultsAdapter,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val client = LinkUtils.client
        val following = client.getFollowing(client.userId) ?: return
        withContext(Dispatchers.Main) {
            adapter.followingIds = ArrayList(following.map { it.id })
            adapter.notifyDataSetChanged()
        }
    }
}
