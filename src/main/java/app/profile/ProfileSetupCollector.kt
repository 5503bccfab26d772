package app.profile

import app.store.ChildViews
import com.solvonex.mowen.albatross.profile.ProfileFragment
import com.solvonex.mowen.albatross.profile.ProfileViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the view model's current user and binds each one to the fragment.
 */
class ProfileSetupCollector(private val viewModel: ProfileViewModel, private val fragment: ProfileFragment) {

    /**
     * One ProfileUserCollector, built once per call, handles every emitted user and ignores null
     * values.
     */
    suspend fun collect(coroutineScope: CoroutineScope) {
        ChildViews.collectFlow(
            viewModel.currentUser,
            ProfileUserCollector(fragment, viewModel, coroutineScope)::emit
        )
    }
}
