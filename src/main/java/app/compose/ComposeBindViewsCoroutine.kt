package app.compose

import app.binding2.ComposeBinding
import app.misc.LinkUtils
import com.solvonex.mowen.albatross.compose.ComposeActivity
import com.twitter.sdk.android.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ComposeBindViewsCoroutine(
    private val activity: ComposeActivity,
) {
    private lateinit var binding: ComposeBinding

    suspend fun run() {
        binding = activity.binding
        // The current user is fetched on the IO dispatcher. The binding is assigned after the
        // switch back to the caller's context.
        val user = withContext(Dispatchers.IO) {
            LoadUserCoroutine().run()
        }
        binding.user = user
    }

    class LoadUserCoroutine {
        suspend fun run(): User = LinkUtils.client.getCurrentUser()
    }
}
