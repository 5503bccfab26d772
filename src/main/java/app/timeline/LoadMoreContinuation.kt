package app.timeline

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Shows the stored timeline in the adapter, up to its visibleLimit, as the table changes. */
suspend fun TimelineAdapter.observeChanges() {
    viewModel.getStaggeredTimeline(visibleLimit).collect { tweets -> submitList(tweets) }
}

/**
 * Launched by LoadMoreListener once the adapter's visibleLimit was raised: the list follows the
 * longer stored timeline. Its job is the adapter's loadJob, cancelled when the next load starts.
 */
class LoadMoreContinuation(private val adapter: TimelineAdapter, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        adapter.loadJob = scope.coroutineContext[Job]
        adapter.observeChanges()
    }
}
