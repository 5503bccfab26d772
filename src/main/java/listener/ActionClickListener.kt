package listener

import android.view.View
import follow.FollowFragment

/** View clicks by kind; 9: the followers screen's search button shows or hides the search field. */
class ActionClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            9 -> {
                val field = (target as FollowFragment).binding.searchField
                field.visibility = if (field.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                if (field.visibility == View.VISIBLE) field.requestFocus()
            }
        }
    }
}
