/*
 * Plays the fly animation on the reply screen while the reply is sent, then passes the outcome to
 * showTweetResult. Sending starts before the animation, in the view model's scope when there is no
 * media and in the presenter's scope when media must be uploaded. Both paths report through one
 * MutableStateFlow that starts at null. When the animation ends, a result that is already present
 * is shown at once; otherwise a collector on the main thread waits for a non-null value.
 */
package app.compose

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.View
import androidx.lifecycle.viewModelScope
import com.solvonex.mowen.albatross.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

class ReplyTweetCoroutine(private val presenter: ReplyPresenter, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    /** Runs as the block Java callers launch (`new ReplyTweetCoroutine(presenter, null)`). */
    // The launching coroutine is over once run returns, so a result still pending when the animation ends is
    // collected in the presenter's scope, which lasts as long as the screen.
    override suspend fun invoke(scope: CoroutineScope) = run(presenter, presenter)

    fun run(scope: CoroutineScope, presenter: ReplyPresenter) {
        val binding = presenter.binding
        // The view is made visible first so that its flight can be seen.
        binding.animate.visibility = View.VISIBLE

        val context = binding.root.context
        // The fly resource must inflate to an AnimatorSet, or this cast throws ClassCastException.
        val tweetAnimator =
            AnimatorInflater.loadAnimator(context, R.animator.fly).apply {
                setTarget(binding.animate)
            } as AnimatorSet

        val viewModel = presenter.viewModel

        val resultFlow = MutableStateFlow<Boolean?>(null)
        if (viewModel.media.isEmpty()) {
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                SendTweetCoroutine(viewModel, resultFlow)
            }
        } else {
            presenter.launch(Dispatchers.Default) {
                ImageUploadJob(presenter, resultFlow)
            }
        }

        tweetAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                // Null means sending has not reported yet, so a send that finished during the
                // flight is shown without waiting.
                val resultValue = resultFlow.value
                if (resultValue != null) {
                    presenter.showTweetResult(resultValue.orFalse())
                } else {
                    // A StateFlow never completes, so this collector keeps running until the
                    // presenter's scope is cancelled.
                    scope.launch(Dispatchers.Main) {
                        resultFlow.filterNotNull().collect {
                            presenter.showTweetResult(it.orFalse())
                        }
                    }
                }
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}

        })

        tweetAnimator.start()
    }


}

/** The presenter's result handler as the reply coroutine calls it. */
fun ReplyPresenter.showTweetResult(success: Boolean) = ReplyPresenter.showTweetResult(this, success)
