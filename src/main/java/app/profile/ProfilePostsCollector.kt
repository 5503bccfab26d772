/*
 * Collects the view model's posts flow via ChildViews.collectFlow and routes the values to a
 * ProfilePostsUpdater bound to the same fragment.
 */
package app.profile

import app.store.ChildViews
import com.solvonex.mowen.albatross.profile.ProfileFragment
import com.solvonex.mowen.albatross.profile.ProfileViewModel

class ProfilePostsCollector(
    private val viewModel: ProfileViewModel,
    private val fragment: ProfileFragment
) {

    suspend fun collect() {
        ChildViews.collectFlow(
            viewModel.posts,
            ProfilePostsUpdater(fragment)::emit
        )
    }
}
