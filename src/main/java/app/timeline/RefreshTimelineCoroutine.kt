/*
 * Finishes a timeline refresh: it clears the caller's shared loading flag at once, then after half
 * a second hides the loading bar and scrolls the list down; the class runs this as a coroutine
 * body.
 */
package app.timeline

import com.solvonex.mowen.albatross.timeline.TimelineFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun TimelineFragment.refreshTimelineCoroutine(loadingState: Ref.BooleanRef) {
  // The flag is cleared before the delay, so callers see loading as over while the bar is still
  // shown.
  loadingState.element = false
  delay(500L)
  binding.loadingBar.hide()
  // Moves the list 400 pixels further down with an animation.
  binding.list.smoothScrollBy(0, 400)
}

/** The refresh above as the coroutine body TimelineUpdateLambda launches. */
class RefreshTimelineCoroutine(
  private val loadingState: Ref.BooleanRef,
  private val fragment: TimelineFragment,
  continuation: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
  override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.refreshTimelineCoroutine(loadingState)
}
