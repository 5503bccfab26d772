/*
 * Shows a relationship in the profile UI: following status on the lazily created binder, the
 * followers label's selected state, and the Block and Mute menu titles. Null values change
 * nothing.
 */
package app.profile

import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.follow.Relationship
import com.solvonex.mowen.albatross.profile.ProfileFragment
import kotlinx.coroutines.flow.FlowCollector

class ProfileRelationshipUpdater(private val fragment: ProfileFragment) : FlowCollector<Relationship?> {
    override suspend fun emit(value: Relationship?) {
        value ?: return

        fragment.lazyBinder.value.apply {
            setFollowingStatus(value.source.following)

            // Alpha is 1 only when the user follows back and the profile is not the viewer's own.
            // For example, followedBy true on another user's profile gives 1f and selects the
            // label.
            val alpha = if (value.source.followedBy && !viewModel.isCurrentUserProfile()) {
                1f
            } else {
                0f
            }

            // The count stays readable; following back shows as its selected colour.
            binding.followersText.isSelected = alpha == 1f
        }

        val menu = fragment.binding.toolbar.menu
        // Titles change only when the toolbar has a menu and the item is found.
        if(menu != null){
            menu.findItem(R.id.action_block)?.apply {
                title = if (value.source.blocking) {
                   "Unblock"
                } else {
                    "Block"
                }
            }

            menu.findItem(R.id.action_mute)?.apply {
                title = if (value.source.muting) {
                    "Unmute"
                } else {
                    "Mute"
                }
            }
        }
    }
}
