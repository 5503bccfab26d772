/*
 * Draws one short line per adapter item near the bottom of the list and highlights the line for
 * the page being scrolled, moving the highlight into the next line as the scroll goes on.
 * getItemOffsets reserves a 16dp band under every item for these lines.
 */
package app.decoration

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PageIndicatorDecoration : RecyclerView.ItemDecoration() {

    /**
     * Declared before paint so it is initialized first, because paint's initializer calls dp(),
     * which reads this value.
     */
    private val densityLazy: Lazy<Float> = lazy { Resources.getSystem().displayMetrics.density }

    private val paint = Paint().also {
        it.strokeCap = Paint.Cap.ROUND
        it.strokeWidth = dp() * 2
        it.style = Paint.Style.STROKE
        it.isAntiAlias = true
    }

    private val activeColor = 0xFFFFFFFF.toInt()
    private val inactiveColor = 0x66FFFFFF
    private val strokeWidth = dp() * 2
    private val dotLength = dp() * 16
    private val dotGap = dp() * 4
    private val interpolator = AccelerateDecelerateInterpolator()

    override fun f(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0

        // Example: three items give 3 * 16dp + 2 * 4dp = 56dp, and left centers that span in the
        // parent.
        val width = dotLength * count + dotGap * (if (count > 0) count - 1 else 0)
        val left = (parent.width - width) / 2f
        // dp() * 16 / 2f is 8dp, the middle of the 16dp bottom band.
        val top = parent.height - dp() * 16 / 2f

        paint.color = inactiveColor

        var cx = left
        repeat(count) {
            canvas.drawLine(cx, top, cx + dotLength, top, paint)
            cx += dotLength + dotGap
        }

        val lm = (parent.layoutManager as LinearLayoutManager)
        val pos = lm.H0()
        if (pos == RecyclerView.NO_POSITION) {
            return
        }
        val firstChild = lm.q(pos)
        if (firstChild != null) {
            // fraction of the first visible page scrolled off to the left
            val offset = (-firstChild.left) * 1f / firstChild.width
            // Example: left -300 and width 1000 give an offset of 0.3, which the interpolator
            // eases before it sets the split.
            val factor = interpolator.getInterpolation(offset)

            paint.color = activeColor

            val offsetX = left + pos * (dotLength + dotGap)
            if (factor == 0f) {
                canvas.drawLine(offsetX, top, offsetX + dotLength, top, paint)
            } else {
                // The active line loses dotLength * factor at its left end while the next line
                // gains that same length, so together they keep one line's length.
                canvas.drawLine(offsetX + dotLength * factor, top, offsetX + dotLength, top, paint)
                if (pos < count - 1) {
                    canvas.drawLine(offsetX + (dotLength + dotGap), top, offsetX + (dotLength + dotGap) + dotLength * factor, top, paint)
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = (dp() * 16).toInt()
    }

    fun dp(): Float {
        return densityLazy.value
    }
}
