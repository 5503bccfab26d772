package app.compose

import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

object ComposeTweetResultCoroutine {

    suspend fun run(presenter: ComposePresenter) {
        val viewModel = presenter.viewModel
        // Weak, so the scheduling job in viewModelScope does not keep the activity alive; if it is
        // gone, nothing is scheduled or emitted.
        val activityRef = WeakReference<Context>(presenter.activity)

        val resultFlow = MutableStateFlow<Boolean?>(null)

        viewModel.viewModelScope.launch(Dispatchers.Default) {
            ScheduleTweetCoroutine.run(activityRef, viewModel, resultFlow)
        }
        // Suspends the caller; any non-null collected value sets RESULT_OK and finishes, whatever the
        // Boolean.
        resultFlow.collect {
            if (it == null) return@collect
            presenter.activity.setResult(Activity.RESULT_OK)
            presenter.activity.finishAfterTransition()
        }
    }
}

/** A scheduled tweet from the compose screen, launched from Java: `new ScheduledTweetCoroutine(presenter, null)`. */
class ScheduledTweetCoroutine(private val presenter: ComposePresenter, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ComposeTweetResultCoroutine.run(presenter)
}
