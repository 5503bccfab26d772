/*
 * Flips whether the signed-in account mutes the profile being viewed, using the muting flag on the
 * view model's selected relationship to pick the direction. The mute or unmute request runs on the
 * client's default dispatcher. Only after it returns is the flag flipped locally and the
 * relationship republished.
 */
package app.profile

import app.misc.client
import com.solvonex.mowen.albatross.client.MuteUser
import com.solvonex.mowen.albatross.client.UserUnmute
import com.solvonex.mowen.albatross.follow.Relationship
import com.solvonex.mowen.albatross.profile.ProfileViewModel
import kotlinx.coroutines.withContext

class ToggleMuteUserCoroutine(val viewModel: ProfileViewModel) {
    suspend operator fun invoke() {
        val first = viewModel.selectedTab.value ?: return
        // The signed-in user can't mute themselves
        if (viewModel.currentTag == client.userName) return
        // True means this call unmutes and false means it mutes.
        val muting = first.source.muting
        if(muting) {
            // currentUser must already hold a value, because its id is the target of the request.
            val id = viewModel.currentUser.value!!.id
            withContext(client.defaultDispatcher) {
                UserUnmute(client, id)()
            }
        } else {
            // Before muting, the tweets that the local search finds for the current tag are
            // written back through upsertTweets.
            viewModel.database.timelineDao.upsertTweets(viewModel.database.timelineDao.searchTweets(viewModel.currentTag))
            val id = viewModel.currentUser.value!!.id
            withContext(client.defaultDispatcher) {
                MuteUser(client, id)()
            }
        }
        // This is reached only if the request did not throw, so a failed call leaves the flag
        // unchanged.
        first.source.muting = !muting
        // A new Relationship instance carrying the same target and source is assigned, rather than
        // the mutated one that is already held.
        viewModel.selectedTab.value = Relationship().also { it.target = first.target; it.source = first.source }
    }
}
