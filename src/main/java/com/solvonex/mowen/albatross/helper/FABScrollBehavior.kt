/*
 * A CoordinatorLayout behavior, built from layout attributes, that slides a floating action button
 * off the bottom edge and back again in response to nested scrolling. onStartNestedScroll decides
 * which scrolls are tracked, and onStopNestedScroll animates the button when one ends.
 */
package com.solvonex.mowen.albatross.helper

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FABScrollBehavior(context: Context, attrs: AttributeSet) : FloatingActionButton.Behavior(context, attrs) {

    /**
     * Accepts only vertical nested scrolls, so horizontal scrolling never moves the button.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: FloatingActionButton, directTargetChild: View, target: View, axes: Int): Boolean = axes == ViewCompat.SCROLL_AXIS_VERTICAL

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: FloatingActionButton, target: View, type: Int) {
        // The direction comes only from the sign of type: positive hides the button, negative
        // brings it back, and zero leaves it where it is.
        if (type > 0) {
            // Slide the button below the bottom edge, including its margin
            child.animate()
                    .translationY((child.height + (child.layoutParams as CoordinatorLayout.LayoutParams).bottomMargin).toFloat())
                    .setInterpolator(LinearInterpolator()).start()
        } else if (type < 0) {
            // A translation of 0 returns the button to its laid-out position, undoing the offset
            // applied above.
            child.animate()
                    .translationY(0f)
                    .setInterpolator(LinearInterpolator()).start()
        }
    }
}
