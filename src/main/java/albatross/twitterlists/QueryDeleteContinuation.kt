/*
 * Removes one user from the view model's list through the shared client, then refetches the list
 * members for the fragment's users adapter. Both calls run in turn on the client's default
 * dispatcher, so the fetch starts only after the removal call returns.
 */
package albatross.twitterlists

import com.solvonex.mowen.albatross.client.ListMembersFetch
import com.solvonex.mowen.albatross.client.RemoveUsersFromListCoroutine
import com.twitter.sdk.android.core.models.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.misc.LinkUtils
import com.solvonex.mowen.albatross.twitterlists.ListViewFragment
import kotlin.coroutines.Continuation

internal suspend fun ListViewFragment.queryDelete(scope: CoroutineScope, user: User) {
    val client = LinkUtils.client
    val id = viewModel5.listId
    val userIds = listOf(user.id)
    withContext(client.defaultDispatcher) {
        RemoveUsersFromListCoroutine((client), userIds, id)
    }
    val result = withContext(client.defaultDispatcher) {
        ListMembersFetch((client), viewModel5.listId, 100)
    }
    // Submission is launched on the main dispatcher and not awaited, so queryDelete can return
    // before the adapter holds the new list.
    scope.launch(Dispatchers.Main) {
        usersAdapter.submitList(result)
    }
}

/** [queryDelete] as the coroutine body the member-removal confirmation launches. */
class QueryDeleteContinuation(
    private val fragment: ListViewFragment,
    private val user: User,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.queryDelete(scope, user)
}
