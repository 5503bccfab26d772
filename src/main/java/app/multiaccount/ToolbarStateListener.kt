package app.multiaccount

import android.content.Context
import android.view.View
import com.solvonex.mowen.albatross.multiaccount.MultiAccountView

/**
 * Follows the activity's account switcher state: expanded, the other account's row and its label
 * show; collapsed, only the current account does.
 */
class ToolbarStateListener(val view: MultiAccountView, val context: Context) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        val visibility = if (expanded) View.VISIBLE else View.GONE
        view.binding.otherLabel.visibility = visibility
        view.binding.otherUser.root.visibility = visibility
    }
}
