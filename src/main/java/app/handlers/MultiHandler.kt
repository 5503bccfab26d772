/*
 * Pull-to-refresh listener that switches on kind; for kind 6 it launches a profile data reload in
 * the view model's scope and, once that job ends, gives the job to a completion handler built from
 * the presenter and the layout.
 */
package app.handlers

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.profile.ProfilePresenter
import app.profile.RefreshCompletionHandler
import app.profile.RefreshProfileData
import kotlinx.coroutines.launch

/** Pull-to-refresh handlers by kind; 6: the profile reloads its user, relationship, tweets and likes. */
class MultiHandler(val kind: Int, val target: Any, val layout: SwipeRefreshLayout) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Any kind other than 6 makes the refresh do nothing.
        when (kind) {
            6 -> {
                val presenter = target as ProfilePresenter
                val viewModel = presenter.viewModel
                // The completion handler is attached to the launched job, so it runs after the job
                // ends.
                viewModel.viewModelScope.launch(viewModel.scope) { RefreshProfileData(viewModel)() }
                    .invokeOnCompletion(RefreshCompletionHandler(presenter, layout))
            }
        }
    }
}
