package app.profile

import app.store.ChildViews

/**
 * Class to add a new member to a list.
 */
class AddUserToListTask(private val presenter: ProfilePresenter) {
    suspend fun run() {
        // Persists lastUpdated using the presenter's activity.
        ChildViews.persist(presenter.activity, presenter.viewModel.lastUpdated)
    }
}
