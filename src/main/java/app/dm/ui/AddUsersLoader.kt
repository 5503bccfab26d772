package app.dm.ui

import app.misc.LinkUtils

suspend fun addUsersLoader(dialog: AddUsersDialog) {
    val client = LinkUtils.client
    // A null following list becomes empty, so suggestions are never left unset here.
    val user = client.getFollowing(client.userId) ?: emptyList()
    dialog.suggestions =
        user
}
