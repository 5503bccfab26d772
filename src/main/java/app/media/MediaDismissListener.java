/*
 * Reacts to a finished drag-dismiss on the media screen. It finishes the activity only when the
 * activity's dismiss settings allow swipe dismissal and its media state content is not TRUE. It
 * logs an analytics event before finishing.
 */
package app.media;

import android.os.Bundle;

import com.solvonex.mowen.albatross.media.MediaActivity;

import app.analytics.AnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs a drag dismissal and finishes the media screen when dismissing is allowed.
 */
public final class MediaDismissListener implements com.commit451.elasticdragdismisslayout.ElasticDragDismissFrameLayout.ElasticDragDismissListener {
    public final MediaActivity activity;

    public MediaDismissListener(MediaActivity mediaActivity) {
        this.activity = mediaActivity;
    }

    @Override
    public final void onDragDismissed() {
        MediaActivity mediaActivity = this.activity;
        // Both checks must pass, or the drag is ignored and the screen stays open.
        if (mediaActivity.getDismissSettings().isSwipeDismissEnabled()) {
            // Only an exact Boolean.TRUE blocks the dismissal; null and FALSE both let it proceed.
            if (!Intrinsics.areEqual(mediaActivity.getMediaState().content, Boolean.TRUE)) {
                AnalyticsTracker analyticsManager = mediaActivity.getAnalytics();
                String eventName = "disc_drag_dismissed";
                Bundle params = Bundle.EMPTY;
                // The event is sent with empty parameters before the activity starts to finish.
                analyticsManager.firebase.logEvent(eventName, params);
                // finishAfterTransition() plays any shared-element exit transition before the
                // activity is finished.
                androidx.core.app.ActivityCompat.finishAfterTransition(mediaActivity);
            }
        }
    }

    @Override
    public final void onDrag(float elasticOffset, float elasticOffsetPixels, float rawOffset, float rawOffsetPixels) {
        // No-op here
    }
}
