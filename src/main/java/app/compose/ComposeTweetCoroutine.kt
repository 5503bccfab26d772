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

class ComposeTweetCoroutine(private val presenter: ComposePresenter, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    /** Runs as the block Java callers launch (`new ComposeTweetCoroutine(presenter, null)`). */
    // The launching coroutine is over once run returns, so a result still pending when the animation ends is
    // collected in the presenter's scope, which lasts as long as the screen.
    override suspend fun invoke(scope: CoroutineScope) = run(presenter, presenter)

    /**
     * Starts the send and the fly animation together; the presenter is told the result only once
     * the animation has ended, so the animation always plays in full.
     */
    fun run(scope: CoroutineScope, presenter: ComposePresenter) {
        val binding = presenter.binding
        binding.animate.visibility = View.VISIBLE

        val context = binding.root.context
        // The cast requires the root of R.animator.fly to be a set; any other animator type throws
        // ClassCastException here.
        val tweetAnimator =
            AnimatorInflater.loadAnimator(context, R.animator.fly).apply {
                setTarget(binding.animate)
            } as AnimatorSet


        val viewModel = presenter.viewModel

        // null means the send has not reported yet; a Boolean is its outcome.
        val resultFlow = MutableStateFlow<Boolean?>(null)

        if (viewModel.media.isEmpty()) {
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                SendTweetCoroutine(viewModel, resultFlow)
            }
        } else {
            presenter.launch(Dispatchers.Default) {
                ImageUploadCoroutine(presenter, resultFlow)()
            }
        }

        tweetAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                val resultValue = resultFlow.value
                // Send already finished during the animation: report it straight away.
                if (resultValue != null) {
                    presenter.onTweetFinished(resultValue.orFalse())
                } else {
                    // Result not in yet: collect on the main thread so later values reach the
                    // presenter.
                    scope.launch(Dispatchers.Main) {
                        resultFlow.filterNotNull().collect {
                            presenter.onTweetFinished(it.orFalse())
                        }
                    }
                }
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}

        })


        // Started only after the listener is attached, so onAnimationEnd cannot be missed.
        tweetAnimator.start()
    }


}

/** A send result that never arrived counts as failed. */
fun Boolean?.orFalse(): Boolean = this ?: false

/** The presenter's result handler as the send coroutine calls it. */
fun ComposePresenter.onTweetFinished(success: Boolean) = ComposePresenter.onTweetFinished(this, success)
