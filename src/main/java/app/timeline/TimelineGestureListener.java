/*
 * Handles gestures on an image view in the timeline. A downward fling faster than 50 pixels per
 * second nudges the view 18 pixels down with an anticipate-overshoot animation and then calls
 * presenter.switchAccount. A single tap is passed on as a click on the view.
 */
package app.timeline;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;

public final class TimelineGestureListener extends GestureDetector.SimpleOnGestureListener {
    public static final int defaultValue = 0;
    public final TimelinePresenter presenter;
    public final View targetView;

    public TimelineGestureListener(TimelinePresenter timelinePresenter, ImageView imageView) {
        this.presenter = timelinePresenter;
        this.targetView = imageView;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        if (f2 > 50.0f) {
            // switchAccount runs only after the animation ends, through withEndAction.
            this.targetView.animate().setInterpolator(new AnticipateOvershootInterpolator()).translationYBy(18.0f).withEndAction(this.presenter::switchAccount).start();
        }
        // The fling counts as handled even when it is too slow to act on.
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        this.targetView.performClick();
        return true;
    }
}
