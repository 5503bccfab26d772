package albatross.twitterlists

import app.misc.LinkUtils
import com.solvonex.mowen.albatross.twitterlists.TwitterList
import com.solvonex.mowen.albatross.twitterlists.TwitterListsViewModel

/**
 * Fetches the lists of the view model's user and sorts them by the sort order, pinned lists first
 *
 * @receiver viewModel holding the user id and the sort order
 * @return Sorted list
 */
suspend fun TwitterListsViewModel.GetSortedListCoroutine(): List<TwitterList>?  {
    val list = LinkUtils.client.getUserTweets(userId)
    // String keys sort counts and ids by text ("10" before "9"), and the stable pinned sort then
    // moves pinned lists first while keeping that order within each group.
    return (list)?.sortedWith(compareBy { when (sortOrder) {
        1 -> it.name
        2 -> it.memberCount
        else -> it.id.toString()
    } })?.sortedWith(compareByDescending { it.isPinned })
}
