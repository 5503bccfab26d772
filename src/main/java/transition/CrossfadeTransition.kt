/*
 * Crossfades a transition target from the drawable it already shows to a result's drawable.
 * transition takes one of three paths. Results served from the memory cache, and targets whose
 * view is not shown, get the drawable immediately. Otherwise a CrossfadeDrawable goes to the
 * target, and the coroutine suspends until that drawable's animation-end callback resumes it. If
 * the wait is cancelled or fails, the drawable is stopped and the throwable rethrown.
 */
package transition

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import decode.DataSource
import drawable.CrossfadeDrawable
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import request.ErrorResult
import request.ImageResult
import request.SuccessResult
import size.Scale
import util.scale

/**
 * A transition that crossfades from the target's current drawable to the result's drawable.
 *
 * @param durationMillis The duration of the crossfade in milliseconds.
 */
data class CrossfadeTransition(val durationMillis: Int = DEFAULT_DURATION_MILLIS) : Transition {

    /**
     * Always passed to CrossfadeDrawable as false.
     */
    private val preserveBitmap = false

    init {
        // A zero or negative duration, for example CrossfadeTransition(0), fails here with
        // IllegalArgumentException.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override suspend fun transition(target: TransitionTarget, result: ImageResult) {
        if (result is SuccessResult && result.metadata.dataSource == DataSource.MEMORY_CACHE) {
            // Skip the transition.
            target.onSuccess(result.drawable)
        } else if (!target.view.isShown) {
            // Skip the transition if the target is not visible.
            when (result) {
                is SuccessResult -> target.onSuccess(result.drawable)
                is ErrorResult -> target.onError(result.drawable)
            }
        } else {
            // Declared outside the suspending block so the catch below can stop the drawable once
            // it exists.
            var crossfadeDrawable: CrossfadeDrawable? = null
            try {
                // fadeStart is false only for a success whose metadata reports a placeholder
                // memory cache key. transition returns only after onAnimationEnd resumes this
                // continuation.
                suspendCancellableCoroutine<Unit> { continuation ->
                    val drawable = CrossfadeDrawable(
                        start = target.drawable,
                        end = result.drawable,
                        scale = (target.view as? ImageView)?.let { it.scale } ?: Scale.FILL,
                        durationMillis = durationMillis,
                        fadeStart = result !is SuccessResult || !result.metadata.isPlaceholderMemoryCacheKeyPresent,
                        preserveBitmap = preserveBitmap
                    ).apply { crossfadeDrawable = this }

                    val callback = object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(finished: Drawable?) {
                            // The callback removes itself before resuming, so a later animation
                            // end cannot resume the already completed continuation a second time.
                            drawable.callbacks.remove(this)
                            continuation.resume(Unit)
                        }
                    }
                    drawable.callbacks.add(callback)

                    // The target receives the crossfade drawable itself, whose start is the
                    // drawable the target showed before.
                    when (result) {
                        is SuccessResult -> target.onSuccess(drawable)
                        is ErrorResult -> target.onError(drawable)
                    }
                }
            } catch (throwable: Throwable) {
                // Only an interrupted crossfade is stopped; a finished one stays as it is.
                crossfadeDrawable?.stop()
                throw throwable
            }
        }
    }

    companion object {
        /**
         * Used when no duration is given, so CrossfadeTransition() fades over 100 ms.
         */
        private const val DEFAULT_DURATION_MILLIS = 100
    }
}
