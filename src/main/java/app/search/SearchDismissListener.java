package app.search;

import android.os.Bundle;

import com.solvonex.mowen.albatross.search.SearchActivity;

import app.analytics.AnalyticsTracker;
import app.ui2.BaseActivity;
import v2.b_2;

public final class SearchDismissListener implements b_2 {
    public final SearchActivity activity;

    @Override
    public final void b() {
    }

    @Override
    public final void a() {
        BaseActivity baseActivity = this.activity;
        // A drag-dismiss does nothing unless the dismiss setting is on. When it is on, the event
        // is logged before c0.a_2.b_2.a runs on the activity.
        if (baseActivity.getDismissSettings().isEnabled()) {
            AnalyticsTracker analytics = baseActivity.getAnalytics();
            analytics.getClass();
            analytics.firebase.a(Bundle.EMPTY, "disc_drag_dismissed");
            c0.a_2.b_2.a(baseActivity);
        }
    }

    public SearchDismissListener(SearchActivity searchActivity) {
        super();
        this.activity = searchActivity;
    }
}
