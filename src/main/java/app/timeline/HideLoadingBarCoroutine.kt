/*
 * Hides the timeline loading bar after a ten-second wait and wraps that wait in a class callable
 * as a suspend function of a coroutine scope.
 */
package app.timeline

import com.solvonex.mowen.albatross.timeline.TimelineFragment
import kotlinx.coroutines.delay

suspend fun TimelineFragment.hideLoadingBarCoroutine() {
  delay(10000)
  // isShown is also false when an ancestor view is hidden, so the hide is skipped then.
  if (binding.loadingBar.isShown) {
    binding.loadingBar.hide()
  }
}

/** The wait above as the coroutine body TimelineRefreshLambda launches. */
class HideLoadingBarCoroutine(
  private val fragment: TimelineFragment,
  continuation: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
  override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.hideLoadingBarCoroutine()
}
