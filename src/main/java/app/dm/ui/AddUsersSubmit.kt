/*
 * Sends the ids of the users chosen in the add-users dialog, with the dialog's session id, to
 * addUsersToList. Then it calls onDone. AddUsersSubmit wraps this as a coroutine body.
 */
package app.dm.ui

import app.misc.LinkUtils

suspend fun addUsersSubmit(dialog: ChooseUsersDialog, onDone: () -> Unit) {
    val users = dialog.selectedUsers.map { it.id }
    LinkUtils.client.addUsersToList(
        users, dialog.sessionId
    )
    // onDone runs only after addUsersToList returns; if that call throws, onDone is skipped.
    onDone()
}

/** [addUsersSubmit] as the coroutine body the add-users dialog's OK button launches. */
class AddUsersSubmit(
    private val dialog: ChooseUsersDialog,
    private val onDone: () -> Unit,
    continuation: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = addUsersSubmit(dialog, onDone)
}
