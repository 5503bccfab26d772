package follow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** [toggleFollowUser] as the coroutine body the search results' user cards launch. */
class ToggleFollowUser(
    private val toBeFollowed: Boolean,
    private val userId: Long,
    private val presenter: FollowPresenter,
    private val screenName: String,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.toggleFollowUser(toBeFollowed, userId, presenter, screenName)
}
