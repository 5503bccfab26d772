package app.main

import app.discussion.TweetsAdapter
import com.solvonex.mowen.albatross.main.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** [bindViewsJob] as the coroutine body MainActivity launches for its tablet reply pane. */
class MainBindViewsJob(
    private val activity: MainActivity,
    private val adapter: TweetsAdapter,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.bindViewsJob(adapter)
}
