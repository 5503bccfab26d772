/*
 * Loads one user's account, following list and followers list at the same time and publishes them
 * to FollowViewModel. The user is emitted first. Both lists are then stored, and finally the list
 * for the current tab goes to listFlow.
 */
package follow

import app.misc.LinkUtils
import app.settings.getUsersFollowers
import app.settings.getUsersFollowing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class UserIdCoroutine(
    private val viewModel: FollowViewModel,
    private val userId: Long
) {

    suspend fun load(scope: CoroutineScope) {
        val dispatcher = Dispatchers.Default

        // All three async calls start before any await, so the three lookups overlap instead of
        // running one after another.
        val getTwitterUser = scope.async(dispatcher) {
            LinkUtils.client.getUserById(userId)
        }

        val getTwitterUserFollowing = scope.async(dispatcher) {
            getUsersFollowing(userId)
        }

        val getTwitterUserFollowers = scope.async(dispatcher) {
            getUsersFollowers(userId)
        }

        viewModel.userFlow.emit(getTwitterUser.await())

        // A failure in either lookup is rethrown at its await, so listFlow is not updated.
        viewModel.followingList = getTwitterUserFollowing.await()
        viewModel.followersList = getTwitterUserFollowers.await()

        // Tab 0 picks the following list and any other tab picks followers, the same rule setTab
        // uses.
        val list = if (viewModel.tab == 0)
            viewModel.followingList
        else
            viewModel.followersList

        viewModel.listFlow.value = list
    }
}
