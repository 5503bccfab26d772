package follow

import androidx.lifecycle.ViewModel
import com.twitter.sdk.android.core.models.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * State of the followers/following screen: the user whose lists show, both lists as loaded, and
 * the tab's list (tab 0 following, any other followers).
 */
class FollowViewModel : ViewModel() {
    var userId = 0L
    var tab = 0
    var followingList: List<User> = emptyList()
    var followersList: List<User> = emptyList()
    val listFlow = MutableStateFlow<List<User>>(emptyList())
    val userFlow = MutableStateFlow<User?>(null)

    val userList: StateFlow<List<User>> get() = listFlow
    val user: StateFlow<User?> get() = userFlow
}

/** Loads the user and both lists once for a user the view model does not hold yet. */
fun SetupUserIdCoroutine(model: FollowViewModel, userId: Long): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    model.userId = userId
    UserIdCoroutine(model, userId).load(this)
}
