/*
 * Switches the viewed user between blocked and unblocked, going by the blocking flag in the stored
 * relationship. It calls the matching client action, then flips the flag locally and publishes a
 * new relationship. Nothing happens when no relationship is loaded or the profile is the signed-in
 * user's own.
 */
package app.profile

import app.misc.LinkUtils
import com.solvonex.mowen.albatross.client.BlockUserCoroutine
import com.solvonex.mowen.albatross.client.UserUnblock
import com.solvonex.mowen.albatross.follow.Relationship
import com.solvonex.mowen.albatross.profile.ProfileViewModel
import kotlinx.coroutines.withContext

class ToggleBlockCoroutine(private val viewModel: ProfileViewModel) {
    suspend operator fun invoke() {
        // Returns early until a relationship has been loaded.
        val relationship = viewModel.selectedTab.value ?: return

        val client = LinkUtils.client
        if (viewModel.currentTag != client.userName) {
            val blocking: Boolean = relationship.source.blocking
            if (blocking) {
                val userUnblock = UserUnblock(
                    client,
                    viewModel.currentUser.value!!.id
                )
                withContext(client.defaultDispatcher) {
                    userUnblock()
                }
            } else {
                val blockUserCoroutine = BlockUserCoroutine(
                    client,
                    viewModel.currentUser.value!!.id
                )
                withContext(client.defaultDispatcher) {
                    blockUserCoroutine()
                }
            }

            // The flag flips only after the client call returns. If the call throws, the stored
            // state stays unchanged and the exception propagates.
            relationship.source.blocking = !relationship.source.blocking
            // Wraps the same target and the mutated source in a new Relationship, so observers
            // receive an instance other than the one already held.
            viewModel.selectedTab.value = Relationship().also { it.target = relationship.target; it.source = relationship.source }
        }
    }
}
