package com.solvonex.mowen.albatross.dms

import com.twitter.sdk.android.core.models.User

/** Opens the conversation with the user picked in the new-conversation dialog. */
class ConversationOpener(private val controller: DmInboxController) : (User) -> Unit {
    override fun invoke(user: User) = controller.openConversation(user.id, user.name)
}
