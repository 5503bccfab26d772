package albatross.twitterlists

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.settings2.SavedListIdReader

internal suspend fun TwitterListsViewPresenter.moveToSavedPosition() {
    delay(200)
    val layoutManager = binding.recycler
    // runBlocking blocks the current thread until the saved id has been read.
    val id = (runBlocking { (SavedListIdReader(activity.preferences, viewModel.listId)) })
    // Position of the saved item, or the top if it is no longer present
    val index = withContext(Dispatchers.Default) {
        var index = 0
        // Only the first item whose id matches is used; a missing id leaves the index at 0.
        for (i in viewModel.lists.value.orEmpty().indices) {
            if (viewModel.lists.value.orEmpty()[i].id == id) {
                index = i
                break
            }
        }
        index
    }
    layoutManager.scrollToPosition(index)
}
