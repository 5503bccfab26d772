package app.compose

import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

object ComposeTweetResultCoroutine {

    suspend fun run(presenter: ComposePresenter) {
        val viewModel = presenter.viewModel
        // Weak, so the scheduling job in viewModelScope does not keep the activity alive; if it is
        // gone, nothing is scheduled or emitted.
        val activityRef = WeakReference(presenter.activity)

        val resultFlow = MutableStateFlow<Boolean?>(null)

        viewModel.viewModelScope.launch(Dispatchers.Default) {
            ScheduleTweetCoroutine.run(activityRef, viewModel, resultFlow)
        }
        // Suspends the caller; any collected value sets RESULT_OK and finishes, whatever the
        // Boolean.
        resultFlow.collect {
            presenter.activity.setResult(Activity.RESULT_OK)
            presenter.activity.finishAfterTransition()
        }
    }
}
