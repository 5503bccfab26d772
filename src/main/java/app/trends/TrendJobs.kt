package app.trends

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** [loadTrends] as the coroutine body Java callers launch (a region pick reloads the trends). */
class LoadTrendsJob(
    private val viewModel: TrendViewModel,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadTrends(viewModel)
}

/** [fetchTrendLocations] as the coroutine body the location sheet launches. */
class TrendLocationFetcher(
    private val viewModel: TrendViewModel,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fetchTrendLocations(viewModel)
}
