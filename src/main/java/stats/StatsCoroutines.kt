package stats

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** [getStats] as the coroutine body the stats screen launches. */
class GetStatsCoroutine(private val viewModel: StatsViewModel, private val id: Long, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.getStats(id)
}

/** [getDualStats] as the coroutine body the two-list stats screen launches. */
class GetDualStatsCoroutine(private val viewModel: StatsViewModel, private val id: Long, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.getDualStats(id)
}
