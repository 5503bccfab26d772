package com.solvonex.mowen.albatross

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * A finger's tap: down and up at the view's centre, dispatched from its window's root, so the touch goes to whatever
 * lies on top there (as on a phone). The view must be laid out inside its window, more than 0 wide and high.
 */
fun tap(view: View) {
    val root = view.rootView
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    assertTrue("$view is ${view.width}x${view.height} at ($x,$y)",
        view.isShown && view.width > 0 && view.height > 0 && x < root.width && y < root.height && x >= 0 && y >= 0)
    val time = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}
