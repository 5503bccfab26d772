package albatross.twitterlists

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TwitterListsViewModel.setSortMode() {
    // The new list is built on a background dispatcher, then assigned here.
    lists.value = withContext(Dispatchers.Default) {
        MessageLongClickListener(this@setSortMode)
    }
}
