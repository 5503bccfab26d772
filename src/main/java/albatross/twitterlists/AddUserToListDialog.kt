/*
 * Shows a titled picker of the given lists' names. Tapping a row launches a coroutine in the
 * receiver scope that adds the one user to that list, running the client call on the client's
 * default dispatcher.
 */
package albatross.twitterlists

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.misc.LinkUtils
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.client.AddUsersToListCoroutine
import com.solvonex.mowen.albatross.twitterlists.TwitterList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AddUserToListDialog(private val context: Context, private val lists: List<TwitterList>, private val userId: Long) {
    operator fun CoroutineScope.invoke(): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.action_add_to_list)
        val items = lists.map { it.name }.toTypedArray()
        // which is the tapped row's index. Because items keeps the order of lists, lists[which] is
        // the list whose name was tapped.
        val listener = DialogInterface.OnClickListener { _, which -> launch { addUserToListCoroutine(which) } }
        builder.setItems(items, listener)
        return builder.show()
    }

    private suspend fun addUserToListCoroutine(position: Int) {
        val client = LinkUtils.client
        val listId = lists[position].id
        val userIds = listOf(userId)
        withContext(client.defaultDispatcher) { AddUsersToListCoroutine(client, userIds, listId) }
    }

}
