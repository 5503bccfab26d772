/*
 * Binds each non-null emitted user to the profile fragment. It wires the header click handlers,
 * reports own-profile visibility, and sets the user and loading flag. It also shows a pinned tweet
 * when one exists and shows the FAB only on other users' profiles.
 */
package app.profile

import android.view.View
import app.misc.getPinnedTweet
import app.tweet.ui.TweetHolderFactory
import com.solvonex.mowen.albatross.profile.ProfileFragment
import com.solvonex.mowen.albatross.profile.ProfileViewModel
import com.twitter.sdk.android.core.models.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ProfileUserCollector(
    private val fragment: ProfileFragment,
    private val viewModel: ProfileViewModel,
    private val coroutineScope: CoroutineScope
) : FlowCollector<User?> {
    override suspend fun emit(user: User?) {
        user ?: return

        fragment.apply {
            lazyBinder.value.let {
                with(it.binding) {
                    // Listeners are set again on each emission, replacing the previous ones, and
                    // forward to the binder's handlers.
                    userImageView.setOnClickListener { _ -> it.onEditProfile() }
                    followingView.setOnClickListener { _ -> it.onFollowingClicked() }
                    followersView.setOnClickListener { _ -> it.onFollowersClicked() }
                }
            }
            onVisibilityChanged?.invoke(this@ProfileUserCollector.viewModel.isCurrentUserProfile())

            this.binding.setUser(user)
            // isLoading takes the own-profile flag, so it is true when viewing one's own profile.
            this.binding.isLoading = this@ProfileUserCollector.viewModel.isCurrentUserProfile()

            val pinnedTweet = user.getPinnedTweet()
            val container = this.binding.detailsLayout
            // A pinned tweet holder is created only when the container exists and holds exactly
            // one child. In every other case the container is hidden.
            if (pinnedTweet != null && container != null && container.childCount == 1) {
                container.visibility = View.VISIBLE
                TweetHolderFactory.createTweetViewHolder(this.requireBaseActivity(), container, pinnedTweet).apply {
                    // Shifts the touch by the container's screen position and redispatches it. For
                    // example, x 50 with the container at x 20 becomes 30. Returning false leaves
                    // the event unconsumed.
                    this.root.setOnTouchListener { _, event ->
                        val location = IntArray(2)
                        container.getLocationOnScreen(location)
                        event.setLocation(event.x - location[0], event.y - location[1])
                        container.dispatchTouchEvent(event)
                        false
                    }

                }
            } else {
                container?.visibility = View.GONE
            }

            if (!this@ProfileUserCollector.viewModel.isCurrentUserProfile()) {
                binding.fab.show()
            } else {
                binding.fab.hide()
            }
        }
    }
}
