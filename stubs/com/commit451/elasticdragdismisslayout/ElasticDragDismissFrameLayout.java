// Stand-in for ElasticDragDismissLayout's com.commit451.elasticdragdismisslayout.ElasticDragDismissFrameLayout
// (not served here): a FrameLayout whose content follows a vertical over-scroll of its nested scrolling child
// (or a direct drag), and that tells its listeners when the drag passes the dismiss distance and is let go.
package com.commit451.elasticdragdismisslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves its content by half the drag, capped at half the dismiss distance (112dp by default), from
 * nested vertical scrolls or direct touch, and reports each step to listeners; on release past the
 * distance it calls onDragDismissed, otherwise it animates back to rest. Example at density 2: the
 * distance is 224px, and a 300px drag gives rawOffset 1 and a translation of 112px.
 */
public class ElasticDragDismissFrameLayout extends FrameLayout {
    public interface ElasticDragDismissListener {
        void onDrag(float elasticOffset, float elasticOffsetPixels, float rawOffset, float rawOffsetPixels);

        void onDragDismissed();
    }

    private final List<ElasticDragDismissListener> listeners = new ArrayList<>();
    private float dragDismissDistance;
    private float dragElasticity = 0.5f;
    private float totalDrag;
    private float touchStartY;

    public ElasticDragDismissFrameLayout(Context context) {
        this(context, null);
    }

    public ElasticDragDismissFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElasticDragDismissFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragDismissDistance = 112 * context.getResources().getDisplayMetrics().density;
    }

    public void addListener(ElasticDragDismissListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ElasticDragDismissListener listener) {
        listeners.remove(listener);
    }

    public void setDragDismissDistance(float dragDismissDistance) {
        this.dragDismissDistance = dragDismissDistance;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // While dragged, scrolling back towards the rest position is taken by this layout first.
        if ((totalDrag > 0 && dy > 0) || (totalDrag < 0 && dy < 0)) {
            dragBy(-dy);
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        dragBy(-dyUnconsumed);
    }

    @Override
    public void onStopNestedScroll(View child) {
        super.onStopNestedScroll(child);
        release();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragBy(event.getY() - touchStartY - totalDrag);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void dragBy(float pixels) {
        if (pixels == 0) {
            return;
        }
        totalDrag += pixels;
        float rawOffset = Math.min(1f, Math.abs(totalDrag) / dragDismissDistance);
        float elasticOffsetPixels = Math.signum(totalDrag) * rawOffset * dragDismissDistance * dragElasticity;
        setTranslationY(elasticOffsetPixels);
        for (ElasticDragDismissListener listener : new ArrayList<>(listeners)) {
            listener.onDrag(rawOffset * dragElasticity, elasticOffsetPixels, rawOffset, totalDrag);
        }
    }

    private void release() {
        if (Math.abs(totalDrag) >= dragDismissDistance) {
            for (ElasticDragDismissListener listener : new ArrayList<>(listeners)) {
                listener.onDragDismissed();
            }
        } else if (totalDrag != 0) {
            animate().translationY(0f).setDuration(200L).start();
        }
        totalDrag = 0;
    }
}
