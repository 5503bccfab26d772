package app.dm.ui

import app.misc.LinkUtils

suspend fun addUsersSubmit(dialog: AddUsersDialog, onDone: () -> Unit) {
    val users = dialog.selectedUsers.map { it.id }
    LinkUtils.client.addUsersToList(
        users, dialog.sessionId
    )
    // onDone runs only after addUsersToList returns; an exception propagates and skips it.
    onDone()
}
