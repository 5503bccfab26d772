/*
 * Receives a loaded trend list, logs a "trends_updated" analytics event with the list size as
 * "trends_count", then hands the list to the adapter.
 */
package app.trends;

import android.os.Bundle;

import java.util.List;

import app.analytics.AnalyticsTracker;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class TrendsLoadedHandler extends Lambda<Unit> implements Function1<List, Unit> {
    public final TrendAdapter adapter;
    public final TrendFragment fragment;

    public TrendsLoadedHandler(TrendFragment trendFragment, TrendAdapter trendAdapter) {
        super(1);
        this.fragment = trendFragment;
        this.adapter = trendAdapter;
    }

    @Override
    public final Unit invoke(List value) {
        List list = (List) value;
        // A null list is skipped entirely, so no event is logged and the adapter keeps its
        // previous list; an empty list is logged with a count of 0 and clears the rows.
        if (list != null) {
            AnalyticsTracker tracker = this.fragment.getPrefs();
            int size = list.size();
            kotlin.Pair[] params = new kotlin.Pair[1];
            Integer count = size;
            params[0] = new kotlin.Pair<>("trends_count", count);
            Bundle bundle = androidx.core.os.BundleKt.bundleOf(params);
            tracker.firebase.logEvent("trends_updated", bundle);
            this.adapter.submitList(list);
        }
        return Unit.INSTANCE;
    }
}
