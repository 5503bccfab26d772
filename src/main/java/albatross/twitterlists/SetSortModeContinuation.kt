/*
 * Re-sorts the view model's lists by running GetSortedListCoroutine on the default dispatcher and
 * storing its result in lists.
 */
package albatross.twitterlists

import com.solvonex.mowen.albatross.twitterlists.TwitterListsViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TwitterListsViewModel.setSortMode() {
    // The assignment runs after withContext returns, back on the caller's dispatcher rather than
    // on Default.
    lists.value = withContext(Dispatchers.Default) {
        GetSortedListCoroutine()
    }
}

/** [setSortMode] as the coroutine body the lists screen's sort dialog launches. */
class SetSortModeContinuation(
    private val viewModel: TwitterListsViewModel,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.setSortMode()
}
