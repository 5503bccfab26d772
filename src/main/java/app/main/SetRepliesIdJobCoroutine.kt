package app.main

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** [setRepliesIdJob] as the coroutine body the timeline's row handler launches (tablet reply pane). */
class SetRepliesIdJob(
    private val repliesId: Long,
    private val viewModel: MainViewModel,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.setRepliesIdJob(repliesId, viewModel)
}
