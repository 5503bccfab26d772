/*
 * Loads the signed-in user off the main thread and shows it on the compose screen.
 * ComposeStartCoroutine is the suspend function a caller launches. It runs
 * ComposeBindViewsCoroutine, which takes the activity's binding, fetches the user on
 * Dispatchers.IO, and sets the user on the binding once withContext resumes in the caller's
 * context.
 */
package app.compose

import app.binding2.ComposeBinding
import app.misc.LinkUtils
import com.solvonex.mowen.albatross.compose.ComposeActivity
import com.twitter.sdk.android.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ComposeBindViewsCoroutine(
    private val activity: ComposeActivity,
) {
    private lateinit var binding: ComposeBinding

    suspend fun run() {
        binding = activity.binding
        val user = withContext(Dispatchers.IO) {
            LoadUserCoroutine().run()
        }
        // A null user is assigned as well.
        binding.user = user
    }

    class LoadUserCoroutine {
        suspend fun run(): User? = LinkUtils.client.getCurrentUser()
    }
}

/** Shows the signed-in user on the compose screen, launched from Java: `new ComposeStartCoroutine(activity, null)`. */
class ComposeStartCoroutine(private val activity: ComposeActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ComposeBindViewsCoroutine(activity).run()
}
