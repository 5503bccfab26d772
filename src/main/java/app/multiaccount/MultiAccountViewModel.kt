package app.multiaccount

import androidx.lifecycle.ViewModel
import com.solvonex.mowen.albatross.multiaccount.MultiAccountView
import com.solvonex.mowen.albatross.twitter.TwitterDatabase

/**
 * State of the account switcher: the database whose timeline is marked read for the active
 * session, and cleared when the user logs out.
 */
class MultiAccountViewModel(view: MultiAccountView) : ViewModel() {
    val database: TwitterDatabase = TwitterDatabase.getInstance(view.context)
}
