package app.store

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui2.BaseActivity
import albatross.twitterlists.AddUserToListDialog
import app.misc.LinkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The code's one name for several library calls (a view model's scope, collecting a flow, a lazy
 * value) and for opening the add-to-list dialog for a user.
 */
object ChildViews {
    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    suspend fun <T> collectFlow(flow: Flow<T>, collector: suspend (T) -> Unit) {
        flow.collect { collector(it) }
    }

    suspend fun <T> first(flow: Flow<T>): T = flow.first()

    /** Opens the add-to-list dialog (the signed-in user's lists) for the user with [userId]. */
    suspend fun persist(activity: BaseActivity, userId: Long) {
        val lists = LinkUtils.client.getUserTweets() ?: emptyList()
        withContext(Dispatchers.Main) {
            with(AddUserToListDialog(activity, lists, userId)) { activity.invoke() }
        }
    }
}
