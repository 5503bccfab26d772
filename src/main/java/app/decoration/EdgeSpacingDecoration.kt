/*
 * Adds leading space before the first item of a list. Each offset request reads the orientation
 * from the layout manager, returns early for later items, and sets the left inset for horizontal
 * layouts or the top inset for vertical ones.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class EdgeSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    private var orientation: Int = LinearLayoutManager.HORIZONTAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val isStaggered: Boolean

        if (parent.layoutManager is LinearLayoutManager) {
            orientation = (parent.layoutManager as LinearLayoutManager).orientation
            isStaggered = false
        } else {
            // Every manager that is not a LinearLayoutManager must be a
            // StaggeredGridLayoutManager, or this cast throws ClassCastException;
            // GridLayoutManager takes the first branch because it extends LinearLayoutManager.
            orientation = (parent.layoutManager as StaggeredGridLayoutManager).orientation
            isStaggered = true
        }

        if (
            (!isStaggered && parent.getChildAdapterPosition(view) > 0) ||
            (isStaggered && parent.getChildAdapterPosition(view) > 1)
        ) {
            return
        }

        // only the first item (first two in a staggered grid) gets leading spacing
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            if (spacing > 0) { outRect.left = spacing }
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            if (spacing > 0) { outRect.top = spacing }
        }
    }
}
