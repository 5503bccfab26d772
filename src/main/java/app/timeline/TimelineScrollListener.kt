/*
 * Reacts to scrolling of the timeline list. When scrolling stops at the top, the floating button
 * turns back into compose, and the first fully visible item's id may be saved as last read.
 * Dragging or settling away from the top turns the button into scroll-to-top. A state change at
 * the bottom asks for more items and blocks further requests for a second. Each scroll step slides
 * the toolbar header, and the button's tag ("0" compose, "1" scroll-to-top) records its mode.
 */
package app.timeline

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.solvonex.mowen.albatross.R
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TimelineScrollListener(val context: TimelinePresenter) : RecyclerView.OnScrollListener() {

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    // A list with no adapter (-1) or no items returns before anything, including the load-more
    // check.
    if ((recyclerView.adapter?.itemCount ?: -1) <= 0) return

    val binding = context.binding

    when (newState) {
      RecyclerView.SCROLL_STATE_IDLE -> {
        when (val manager = recyclerView.layoutManager) {
          is LinearLayoutManager -> {
            if (context.dynamicFab) {
              // Position 0 fully visible means the top is reached.
              if (manager.findFirstCompletelyVisibleItemPosition() == 0) {
                showComposeFab()
              }
            }
            // NO_POSITION means no item is fully visible, so no id is saved then.
            if (context.options.savePosition
                && recyclerView.adapter != null
                && manager.findFirstCompletelyVisibleItemPosition() != RecyclerView.NO_POSITION
             ) {
              context.app.preferences().setLastRead(recyclerView.adapter!!.getItemId(manager.findFirstCompletelyVisibleItemPosition())) // Saves the position when it stops scrolling
            }
          }
          is StaggeredGridLayoutManager -> {
            if (context.dynamicFab) {
              val ids = manager.findFirstCompletelyVisibleItemPositions(null)
              // A staggered grid reports one first position per span, so the top counts as reached
              // when any span starts at 0.
              if (ids.any { it == 0 }) {
                showComposeFab()
              }
            }
            // Only the first span's position decides what is saved.
            if (context.options.savePosition
                && manager.findFirstCompletelyVisibleItemPositions(null)[0] != RecyclerView.NO_POSITION
            ) {
              context.app.preferences().setLastRead(recyclerView.adapter!!.getItemId(manager.findFirstCompletelyVisibleItemPositions(null)[0])) // Saves the position when it stops scrolling
            }
          }
        }
      }
      RecyclerView.SCROLL_STATE_SETTLING, RecyclerView.SCROLL_STATE_DRAGGING -> {
        if (context.dynamicFab) {
          // Tag "1" means the button already shows scroll-to-top, so the layout is not queried
          // again.
          if (binding.fab.tag != "1") {
            when (val manager = recyclerView.layoutManager) {
              is LinearLayoutManager -> {
                if (manager.findFirstCompletelyVisibleItemPosition() != 0) {
                  showScrollToTopFab()
                }
              }
              is StaggeredGridLayoutManager -> {
                val ids = manager.findFirstCompletelyVisibleItemPositions(null)
                if (!ids.any { it == 0 }) {
                  showScrollToTopFab()
                }
              }
            }
          }
        }
      }
    }

    // Requests more items at the bottom, at most once a second
    if (loadAllowed) {
      // False means the list cannot move further down, so the bottom is reached.
      if (!recyclerView.canScrollVertically(1)) {
        // Reset only by the coroutine below, so further state changes within that second request
        // nothing.
        loadAllowed = false
        context.refreshCallback?.invoke()
        context.launch(Dispatchers.Default) {
          delay(1000L)
          loadAllowed = true
        }
      }
    }
  }

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    when (context.optionsTag) {
      "Default" -> {
        val header = context.binding.toolbar.headerContent
        // The header moves against the scroll, clamped to [-280, 0]: at -250 with dy 50 it gives
        // -300, clamped to -280; dy -100 then gives -180.
        header.translationY = max(min(header.translationY - dy, 0f), -280f)
      }
      "Reverse" -> {
        val header = context.binding.toolbar.headerContent
        // The sign is flipped, so scrolling down brings the header back into view.
        header.translationY = max(min(header.translationY + dy, 0f), -280f)
      }
    }
  }

  fun showScrollToTopFab() {
    val binding = context.binding
    // Already in scroll-to-top mode, the call does nothing, so the label and timer are set once
    // per switch.
    if (binding.fab.tag != "1") {
      with(binding.fab) {
        tag = "1"
        // Without the "FAB Text" hint the label is empty and the button is never extended.
        text = if ("FAB Text" in this@TimelineScrollListener.context.options.hints) this@TimelineScrollListener.context.app.getString(R.string.action_scroll_to_top) else ""
        setIconResource(R.drawable.ic_in_reply_to)
        if ("FAB Text" in this@TimelineScrollListener.context.options.hints) {
          extend()
          // The label collapses after two seconds unless showComposeFab has set the tag back to
          // "0".
          this@TimelineScrollListener.context.launch(Dispatchers.Main) {
            delay(2000L)
            if (binding.fab.tag == "1") {
              binding.fab.shrink()
            }
          }
        }
      }
    }
  }

  fun showComposeFab() {
    val binding = context.binding
    // Unlike showScrollToTopFab, this resets the button even when already in compose mode and
    // always sets the text; without the hint only extend is skipped.
    with(binding.fab) {
      tag = "0"
      text = this@TimelineScrollListener.context.app.getString(R.string.action_compose_tweet)
      setIconResource(R.drawable.ic_tweet)
      if ("FAB Text" in this@TimelineScrollListener.context.options.hints) extend()
    }
  }

  /**
   * Written from the Default dispatcher by the one-second reset coroutine.
   */
  var loadAllowed = true
}
