/*
 * Closes the search screen when it is dragged to dismiss, but only if the activity's dismiss
 * settings are enabled. It first logs a disc_drag_dismissed event with an empty bundle, then
 * finishes with the exit transition. Drag progress is ignored.
 */
package app.search;

import android.os.Bundle;

import com.solvonex.mowen.albatross.search.SearchActivity;

import app.analytics.AnalyticsTracker;
import app.ui2.BaseActivity;
import com.commit451.elasticdragdismisslayout.ElasticDragDismissFrameLayout.ElasticDragDismissListener;

public final class SearchDismissListener implements ElasticDragDismissListener {
    public final SearchActivity activity;

    @Override
    public final void onDrag(float elasticOffset, float elasticOffsetPixels, float rawOffset, float rawOffsetPixels) {
    }

    @Override
    public final void onDragDismissed() {
        BaseActivity baseActivity = this.activity;
        if (baseActivity.getDismissSettings().isEnabled()) {
            AnalyticsTracker analytics = baseActivity.getAnalytics();
            // Throws NullPointerException here if analytics is null, before any event is logged.
            analytics.getClass();
            analytics.firebase.logEvent("disc_drag_dismissed", Bundle.EMPTY);
            // ActivityCompat plays the exit transition where the platform supports it and
            // otherwise just finishes.
            androidx.core.app.ActivityCompat.finishAfterTransition(baseActivity);
        }
    }

    public SearchDismissListener(SearchActivity searchActivity) {
        super();
        this.activity = searchActivity;
    }
}
