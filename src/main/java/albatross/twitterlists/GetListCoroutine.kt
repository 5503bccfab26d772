package albatross.twitterlists

import app.misc.LinkUtils
import com.solvonex.mowen.albatross.client.ListFetch
import com.solvonex.mowen.albatross.twitterlists.TwitterListsViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Gets a list from the API and loads its contents
 *
 * @receiver viewModel contains the necessary fields to fetch
 */
suspend fun TwitterListsViewModel.GetListCoroutine() {
    val tempLiveList = currentList
    // Assigned after withContext returns, so on the caller's dispatcher and before
    // loadListContents runs.
    tempLiveList.value = withContext(LinkUtils.client.defaultDispatcher) { ListFetch(LinkUtils.client, listId) }
    this.loadListContents()

}

/** [GetListCoroutine] as the coroutine body the list screen launches. */
class GetListCoroutine(
    private val viewModel: TwitterListsViewModel,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.GetListCoroutine()
}
