/*
 * Collects the view model's tweets flow via ChildViews.collectFlow, passing values to a
 * ProfileListUpdater that submits them to the fragment's tablet adapter.
 */
package app.profile

import app.store.ChildViews
import com.solvonex.mowen.albatross.profile.ProfileFragment
import com.solvonex.mowen.albatross.profile.ProfileViewModel

class ProfileListCollector(
    private val viewModel: ProfileViewModel,
    private val fragment: ProfileFragment
) {

    suspend fun collect() {
        ChildViews.collectFlow(
            viewModel.tweets,
            ProfileListUpdater(fragment)::emit
        )
    }
}
