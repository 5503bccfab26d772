/*
 * Feeds every touch event on the view into the wrapped gesture detector and always returns true,
 * so the view counts each event as consumed whatever the detector decides.
 */
package app.timeline;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

public final class GestureTouchListener implements View.OnTouchListener {
   public final GestureDetectorCompat gestureDetector;

   public GestureTouchListener(GestureDetectorCompat gestureDetector) {
      this.gestureDetector = gestureDetector;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      this.gestureDetector.onTouchEvent(event);
      return true;
   }
}
