/*
 * Fetches a signed-in account other than the active one off the main thread, then binds it into
 * the other-user row. The row is styled as a red close button whose clicks go through ClickRouter.
 * The helper copies every session whose key differs from the active session's ID, then looks up
 * that entry's user through the shared client.
 */
package app.multiaccount

import android.content.res.ColorStateList
import app.binding2.UserProfileBinding3 as UserProfileBinding
import app.misc.LinkUtils
import app.ui.ClickRouter
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.multiaccount.MultiAccountView
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.models.User
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSecondAccountCoroutine(view: MultiAccountView): UserProfileBinding {
    val binding = view.binding

    // Only the lookup runs on Dispatchers.Default; the binding below resumes on the caller's
    // context.
    val secondaryUser = withContext<User>(Dispatchers.Default) {
        findOtherAccountCoroutine()
    }

    with(binding.otherUser) {
        setUser(secondaryUser)

        avatarImage.setBackgroundTintList(ColorStateList.valueOf(0xFFFF0000.toInt()))
        avatarImage.setImageResource(R.drawable.ic_close)
        avatarImage.setOnClickListener(
            ClickRouter(
                6,
                view
            )
        )
        return this
    }
}

private suspend fun findOtherAccountCoroutine(): User {
    val client = LinkUtils.client

    val sessionManager = TwitterCore.getInstance().sessionManager

    val currentSession =
        sessionManager.activeSession as TwitterSession

    val sessions = sessionManager.sessionMap
    // With zero or one session there is no second account, so this throws.
    if (sessions.size <= 1) {
        throw IllegalStateException("Can only get ID when there are two accounts")
    }

    // Every signed-in session except the active one
    val otherSessions = LinkedHashMap<Long, TwitterSession>()
    for (entry in sessions) {
        if (entry.key != currentSession.id) {
            otherSessions[entry.key] = entry.value
        }
    }

    // Uses the first remaining entry in map iteration order.
    val otherId = otherSessions.toList().get(0).second.userId
    // Throws if the client returns null.
    return client.getUserById(otherId)!!
}
