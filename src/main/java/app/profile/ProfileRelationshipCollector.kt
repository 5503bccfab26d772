/*
 * Collects the view model's selectedTab flow via ChildViews.collectFlow and passes values to a
 * ProfileRelationshipUpdater, which reads them as Relationship objects.
 */
package app.profile

import app.store.ChildViews
import com.solvonex.mowen.albatross.profile.ProfileFragment
import com.solvonex.mowen.albatross.profile.ProfileViewModel

class ProfileRelationshipCollector(
    private val viewModel: ProfileViewModel,
    private val fragment: ProfileFragment
) {

    suspend fun collect() {
        ChildViews.collectFlow(
            viewModel.selectedTab,
            ProfileRelationshipUpdater(fragment)::emit
        )
    }
}
