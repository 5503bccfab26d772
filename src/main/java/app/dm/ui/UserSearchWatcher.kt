/*
 * Searches for users while text is typed in the choose-users dialog. Each non-empty change
 * launches searchTwitter on the IO dispatcher. Its callback replaces the dialog's popup with a new
 * ListPopupWindow under the search input. That popup lists matching suggested users first, then
 * the search results. Empty text dismisses the current popup. The dialog keeps the popup so the
 * next change can tear it down.
 */
package app.dm.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.ListPopupWindow
import app.settings.searchTwitter
import mentions.UserListAdapter
import com.solvonex.mowen.albatross.search.Filter
import com.twitter.sdk.android.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class UserSearchWatcher(private val dialog:ChooseUsersDialog): TextWatcher {
    /**
     * Both this and beforeTextChanged are empty; all the work is in onTextChanged.
     */
    override fun afterTextChanged(p0: Editable?) {
    }

    override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        if (sequence.toString().isNotEmpty()) {
            dialog.launch(Dispatchers.IO) {
                searchTwitter(8, Filter(1, true, false, false), dialog.context.searchSource(), sequence.toString()) { users, _ ->
                    dialog.popup?.let {
                        // The old popup's listener is cleared before it is dismissed, so stale
                        // rows can no longer trigger selections.
                        it.setOnItemClickListener(null)
                        it.dismiss()
                    }
                    val p = ListPopupWindow(dialog.context)
                    p.anchorView = dialog.binding.searchInput
                    val totalUsers = ArrayList<User>()
                    // Suggestions are matched by substring against "@" plus the screen name. For
                    // example, typing "ann" or "@jo" both match screenName "Joann".
                    val friends = dialog.suggestions.filter {
                        val username = "@${it.screenName}"
                        // The typed text is matched literally, ignoring case
                        val pattern = Pattern.compile(
                            Pattern.quote(sequence.toString()),
                            Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
                        )
                        val matcher = pattern.matcher(username)
                        matcher.find()
                    }
                    // Friends come before search results, and duplicates are kept, so a user in
                    // both lists appears twice.
                    totalUsers.addAll(friends)
                    totalUsers.addAll(users)
                    p.setAdapter(UserListAdapter(dialog.context, totalUsers))
                    // The listener gets the same list as the adapter, so a clicked position maps
                    // to the row shown.
                    p.setOnItemClickListener(SuggestionClickListener(dialog, p, totalUsers))
                    p.show()
                    dialog.popup = p
                }
            }
        }
        else {
            dialog.popup?.dismiss()
        }
    }

}
