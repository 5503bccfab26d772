package app.media;

import android.os.Bundle;

import com.solvonex.mowen.albatross.media.MediaActivity;

import app.analytics.AnalyticsTracker;

import kotlinx.coroutines.d0_2;

/**
 * Logs a drag dismissal and finishes the media screen when dismissing is allowed.
 */
public final class MediaDismissListener implements v2.b_2 {
    public final MediaActivity activity;

    public MediaDismissListener(MediaActivity mediaActivity) {
        this.activity = mediaActivity;
    }

    /**
     * Drag dismiss setting on, and d0_2.u false for the content. Otherwise nothing is logged and
     * c0.a_2.b_2.a is not called.
     */
    @Override
    public final void a() {
        MediaActivity mediaActivity = this.activity;
        if (mediaActivity.getDismissSettings().isDragDismissEnabled()) {
            if (!d0_2.u(mediaActivity.getMediaState().content)) {
                AnalyticsTracker analyticsManager = mediaActivity.getAnalytics();
                String eventName = "disc_drag_dismissed";
                // The event carries no parameters.
                Bundle params = Bundle.EMPTY;
                // Logging comes before c0.a_2.b_2.a, so the event is sent whatever that call does.
                analyticsManager.firebase.a(params, eventName);
                c0.a_2.b_2.a(mediaActivity);
            }
        }
    }

    @Override
    public final void b() {
        // No-op here
    }
}
