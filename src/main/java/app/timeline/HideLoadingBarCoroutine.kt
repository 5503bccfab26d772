package app.timeline

import com.solvonex.mowen.albatross.timeline.TimelineFragment
import kotlinx.coroutines.delay

suspend fun TimelineFragment.hideLoadingBarCoroutine() {
  // Ten-second wait; the bar is hidden only if still showing.
  delay(10000)
  if (binding.loadingBar.isShown) {
    binding.loadingBar.hide()
  }
}
