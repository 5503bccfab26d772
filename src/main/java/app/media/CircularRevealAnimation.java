/*
 * Plays a circular reveal on the view it holds, growing from the view's centre until the circle
 * covers the whole view.
 */
package app.media;

import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

public final class CircularRevealAnimation implements Runnable {

    public final View view;

    public CircularRevealAnimation(RecyclerView recyclerView) {
        this.view = recyclerView;
    }

    @Override
    public final void run() {
        View view = this.view;
        // The centre is read when run() executes, so a view not yet laid out has width and height
        // 0 and gets a reveal of radius 0.
        int cx = view.getWidth() / 2;
        int cy = view.getHeight() / 2;
        // The radius is the distance from the centre to a corner; for a 200x100 view, cx=100 and
        // cy=50 give a radius of about 111.8.
        float radius = (float) Math.hypot((float)cx, (float)cy);

        ViewAnimationUtils.createCircularReveal(view, cx, cy, 0.0f, radius).start();
    }
}
