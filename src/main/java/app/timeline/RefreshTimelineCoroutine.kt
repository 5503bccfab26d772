package app.timeline

import com.solvonex.mowen.albatross.timeline.TimelineFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun TimelineFragment.refreshTimelineCoroutine(loadingState: Ref.BooleanRef) {
  // Cleared before the half-second wait, not after hiding the bar.
  loadingState.element = false
  delay(500L)
  binding.loadingBar.hide()
  binding.list.d0(0, 400, false)
}
