package albatross.twitterlists

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.settings2.savedListIdReader
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun TwitterListsViewPresenter.moveToSavedPosition() {
    delay(200)
    val layoutManager = binding.recycler
    // runBlocking blocks the current thread until the saved id has been read.
    val id = (runBlocking { (activity.preferences.savedListIdReader(viewModel.listId)) })
    // Position of the saved item, or the top if it is no longer present
    val index = withContext(Dispatchers.Default) {
        var index = 0
        // Only the first item whose id matches is used; a missing id leaves the index at 0.
        for (i in viewModel.tweets.value.orEmpty().indices) {
            if (viewModel.tweets.value.orEmpty()[i].id == id) {
                index = i
                break
            }
        }
        index
    }
    layoutManager.scrollToPosition(index)
}

/** [moveToSavedPosition] as the coroutine body the list screen's layout runnable launches. */
class MoveToSavedPositionContinuation(
    private val binder: TwitterListsViewBinder,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = binder.moveToSavedPosition()
}
