/*
 * Fills the other-account row. With several sessions it hands off to loadAccounts; otherwise it
 * turns the row into a red close-icon button that opens the edit/add modal.
 */
package app.multiaccount

import android.content.res.ColorStateList
import app.misc.LinkUtils
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.multiaccount.MultiAccountView

suspend fun bindViewsPostTask(view: MultiAccountView) {
    if (LinkUtils.client.hasMultipleSessions) {
        view.loadAccounts()
    } else {
        val binding = view.binding
        with(binding.otherUser) {
            // post queues these view changes on the main thread rather than applying them from the
            // suspend function directly.
            root.post {
                // No other account: the row holds only the add button, no "@null" handle.
                usernameText.visibility = android.view.View.GONE
                avatarImage.setBackgroundTintList(
                    ColorStateList.valueOf(
                        0xFFFF0000.toInt()
                    )
                )
                avatarImage.setImageResource(R.drawable.ic_close)
                avatarImage.setOnClickListener {
                    view.showEditAddModal()
                }
            }
        }
    }
}
