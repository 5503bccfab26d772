package com.solvonex.mowen.albatross.widget

import app.misc.LinkUtils

class GetUsersContinuation(private val viewModel: UserWidgetConfigActivity.UserViewModel) {
    /**
     * Replaces users with the accounts that LinkUtils.client.id follows.
     */
    suspend fun loadUsers() {
        viewModel.users.value = LinkUtils.client.getLoggedInUserFollowing(LinkUtils.client.id)
    }
}
