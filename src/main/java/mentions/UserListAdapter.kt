/*
 * Turns users into two-line platform rows for a popup list, with the name above the formatted
 * screen name.
 */
package mentions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.solvonex.mowen.albatross.R
import com.twitter.sdk.android.core.models.User

/** The users a mention suggestion popup offers: name and @screen name, one a row. */
class UserListAdapter(context: Context, users: List<User>) : ArrayAdapter<User>(context, android.R.layout.simple_list_item_2, android.R.id.text1, users) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The superclass inflates or recycles the row and puts the user's toString in text1, which
        // the next line replaces.
        val view = super.getView(position, convertView, parent)
        val user = getItem(position)!!
        view.findViewById<TextView>(android.R.id.text1).text = user.name
        view.findViewById<TextView>(android.R.id.text2).text = context.getString(R.string.format_username, user.screenName)
        return view
    }
}
