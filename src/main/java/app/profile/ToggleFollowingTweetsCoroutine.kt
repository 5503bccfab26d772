package app.profile

import app.misc.LinkUtils
import com.solvonex.mowen.albatross.client.FollowCoroutine
import com.solvonex.mowen.albatross.client.UserUnfollow
import com.solvonex.mowen.albatross.profile.ProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The profile FAB's request: unfollows the profile's user when [following], else follows them.
 * The presenter flips the button itself without waiting.
 */
class ToggleFollowingTweetsCoroutine(val following: Boolean, val viewModel: ProfileViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(following: Boolean, viewModel: ProfileViewModel, continuation: Continuation<*>?) : this(following, viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        val client = LinkUtils.client
        val userId = viewModel.currentUser.value?.id ?: return
        if (following) {
            withContext(client.defaultDispatcher, UserUnfollow(client, userId))
        } else {
            withContext(client.defaultDispatcher, FollowCoroutine(client, userId))
        }
    }
}
