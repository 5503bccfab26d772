/*
 * Loads the accounts followed by the client's own id and posts that list to the setup view model's
 * users.
 */
package com.solvonex.mowen.albatross.widget

import app.misc.LinkUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class GetUsersContinuation(private val viewModel: UserWidgetConfigActivity.UsersViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    /** The setup screen launches this in its view model's scope. */
    override suspend fun invoke(scope: CoroutineScope) = loadUsers()

    suspend fun loadUsers() {
        // postValue lets this run off the main thread.
        viewModel.users.postValue(LinkUtils.client.getLoggedInUserFollowing(LinkUtils.client.id))
    }
}
