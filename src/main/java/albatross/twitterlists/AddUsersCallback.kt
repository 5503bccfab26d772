package albatross.twitterlists

import app.misc.LinkUtils
import kotlinx.coroutines.launch

/** After the add-users dialog added its users, the list screen shows the list's members again. */
class AddUsersCallback(private val binder: TwitterListsViewBinder) : UserAddedAction {
    override fun invoke() {
        binder.launch {
            val viewModel = binder.viewModel
            viewModel.members.value = LinkUtils.client.fetchListMembers(viewModel.listId, 100)
        }
    }
}
