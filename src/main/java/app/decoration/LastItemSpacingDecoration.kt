/*
 * Adds trailing space after the last adapter item equal to that item's own measured width or
 * height, chosen by the layout manager's orientation.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class LastItemSpacingDecoration() : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // With itemCount 5, positions 0 to 3 return here and only position 4 continues; with no
        // adapter the bound becomes Int.MAX_VALUE - 1, so in practice no view continues.
        if (parent.getChildAdapterPosition(view) < (parent.adapter?.itemCount ?: Int.MAX_VALUE) - 1) {
            return
        }

        val orientation = if (parent.layoutManager is LinearLayoutManager) { (parent.layoutManager as LinearLayoutManager).orientation } else { (parent.layoutManager as StaggeredGridLayoutManager).orientation }

        if (orientation == LinearLayoutManager.HORIZONTAL) {
            if (view.width > 0) { outRect.right = view.width }
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            if (view.height > 0) { outRect.bottom = view.height }
        }
    }
}
