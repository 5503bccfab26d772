/*
 * Schedules a reply for later and closes the reply screen once scheduling reports back. run starts
 * ScheduleTweetCoroutine in the view model's scope, then suspends while collecting the shared
 * flow.
 */
package app.compose

import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import java.lang.ref.WeakReference

class ReplyTweetResultCoroutine(private val presenter: ReplyPresenter, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    /** Runs as the block Java callers launch (`new ReplyTweetResultCoroutine(presenter, null)`). */
    override suspend fun invoke(scope: CoroutineScope) = run(presenter)

    suspend fun run(presenter: ReplyPresenter) {
        val viewModel = presenter.viewModel
        // Held weakly so that the scheduling job, which can outlive the screen in viewModelScope,
        // does not keep the activity alive.
        val activityRef = WeakReference<Context>(presenter.activity)

        val resultFlow = MutableStateFlow<Boolean?>(null)

        viewModel.viewModelScope.launch(Dispatchers.Default) {
            ScheduleTweetCoroutine.run(activityRef, viewModel, resultFlow)
        }
        // Suspends the caller; each non-null value finishes the activity with RESULT_OK.
        resultFlow.collect {
            // The initial null is skipped. If scheduling returns without emitting, the screen
            // stays open.
            if (it == null) return@collect
            presenter.activity.setResult(Activity.RESULT_OK)
            presenter.activity.finishAfterTransition()
        }
    }
}
