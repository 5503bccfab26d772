/*
 * Loads the add-users dialog's suggestions from the accounts the client's own user follows.
 * AddUsersLoader wraps that load as a coroutine body.
 */
package app.dm.ui

import app.misc.LinkUtils

suspend fun addUsersLoader(dialog: ChooseUsersDialog) {
    val client = LinkUtils.client
    // A null result becomes an empty list, so suggestions is always assigned.
    val user = client.getFollowing(client.userId) ?: emptyList()
    dialog.suggestions =
        user
}

/** [addUsersLoader] as the coroutine body the add-users dialog launches. */
class AddUsersLoader(
    private val dialog: ChooseUsersDialog,
    continuation: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = addUsersLoader(dialog)
}
