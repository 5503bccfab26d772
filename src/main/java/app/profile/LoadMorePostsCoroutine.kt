package app.profile

import com.solvonex.mowen.albatross.profile.ProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The profile list's scroll-to-end load, as the coroutine body the presenter launches. */
class LoadMorePostsCoroutine(val viewModel: ProfileViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: ProfileViewModel, continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = LoadMorePostsTask(viewModel).run(scope)
}
