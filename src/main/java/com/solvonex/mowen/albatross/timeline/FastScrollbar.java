/*
 * Shows a bubble beside a RecyclerView that reports how far the list has been scrolled, as an item
 * count. setRecyclerView must run first: it stores the list and registers a ScrollListener, and
 * until then updateScrollRange does nothing. On each scroll, the listener first refreshes
 * itemCount and the range if the adapter size changed. It then derives a completed count from the
 * first visible child, writes it into the bubble and passes totalHeight times the completed
 * fraction to setPosition. setHintLastRead and onScrolled both write the bubble text, and
 * whichever runs last wins.
 */
package com.solvonex.mowen.albatross.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvonex.mowen.albatross.R;

import app.misc.ViewUtilsKt;

public final class FastScrollbar extends LinearLayout {

    // Height of the RecyclerView, used to scale the scroll position
    public float totalHeight = -1f;
    // Stays constant until adapter changes
    public int itemCount = 12;

    // If true, the bubble text is prefixed with the last-read label
    public boolean hintLastRead;

    public TextView bubble;
    public RecyclerView recyclerView;

    public FastScrollbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater;
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        inflater = LayoutInflater.from(context);
        // Inflating with this as root adds the handle layout as a child of this bar, so
        // findViewById below can find the bubble.
        inflater.inflate(R.layout.view_scroll_handle, this);
        View v = findViewById(R.id.scroll_handle);
        bubble = (TextView) v;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Re-reads the list height whenever this bar is resized.
        updateScrollRange();
    }

    public final void updateScrollRange() {
        // No-op until setRecyclerView has stored a list.
        if (recyclerView != null) {
            totalHeight = recyclerView.getHeight();
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            itemCount = adapter != null ? adapter.getItemCount() : 0;
            setVisibility(VISIBLE);
            bubble.setVisibility(VISIBLE);
        }
    }

    public final void updateBubble(int color, int textColor) {
        ViewUtilsKt.setBackgroundTint(bubble, color);
        // -1 means keep the current text color; only the background tint changes.
        if (textColor != -1) {
            bubble.setTextColor(textColor);
        }
    }

    private void setPosition(float y) {
    }

    public static final void applyScrollPosition(
            FastScrollbar v,
            float f) {
        v.setPosition(f);
    }

    public final boolean getHintLastRead() {
        return hintLastRead;
    }

    public final void setHintLastRead(boolean hintLastRead) {
        this.hintLastRead = hintLastRead;

        CharSequence text = "";
        // With the hint off the bubble is cleared. With it on, an empty bubble gets the label
        // alone, a bubble already equal to the label is left as is, and any other text such as 42
        // becomes label | 42.
        if (hintLastRead) {
            // Prefix the current bubble text with the last-read label, unless it already shows it
            text = bubble.getText();
            if (text.equals("")) {
                text = getContext().getString(R.string.message_view_last_read);
            } else if (!text.equals(getContext().getString(R.string.message_view_last_read))) {
                text = getContext().getString(R.string.message_view_last_read) + " | " + bubble.getText();
            }
        }
        bubble.setText(text);
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Each call adds another listener, and updateScrollRange is not called here, so the range
        // is set on the next resize or adapter-size change.
        recyclerView.addOnScrollListener(new ScrollListener());
    }


    /**
     * Child index of the first attached view, which onScrolled reads as the first visible item.
     */
    public static final int DEFAULT_INDEX = 0;

    // Updates the bubble with the current position while the list scrolls
    public final class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // With no children there is no first visible item to read a position from.
            if (recyclerView.getChildCount() == 0) {
                return;
            }
            // Resyncs the count and range when the adapter size changed, for example after new
            // items were loaded.
            if (!(recyclerView.getAdapter() != null && FastScrollbar.this.itemCount == recyclerView.getAdapter().getItemCount())) {
                FastScrollbar.this.itemCount = recyclerView.getAdapter() != null ? recyclerView.getAdapter().getItemCount() : FastScrollbar.this.itemCount;
                updateScrollRange();
            }
            int firstVisibleItem = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(DEFAULT_INDEX));

            // Adapter position one past the last attached child.
            int visibleItemCount = recyclerView.getChildCount() + firstVisibleItem;
            int totalItemCount = recyclerView.getAdapter() != null ? recyclerView.getAdapter().getItemCount() : 0;
            // Worked example with 100 items and 10 attached children: first 0 gives 0; first 40
            // gives 50 visible, not 100, so 40; first 90 gives 100 visible, equal to the total, so
            // 100.
            int completed = firstVisibleItem != 0?
                    visibleItemCount == totalItemCount? totalItemCount : firstVisibleItem
                    : 0;
            // 40 of 100 gives 0.4, so setPosition receives 0.4 times totalHeight.
            float completionProgress = (float) completed / (float) totalItemCount;
            TextView _bubble = bubble;
            _bubble.setText(getHintLastRead() ? getContext().getString(R.string.message_view_last_read)
                    + " | " + completed : String.valueOf(completed));
            applyScrollPosition(FastScrollbar.this, totalHeight * completionProgress);
        }
    }
}
