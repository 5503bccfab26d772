package app.trends;

import android.os.Bundle;

import java.util.List;

import app.analytics.AnalyticsTracker;

import cc.k_2;

import nc.l_2;

import oc.j_2;

/**
 * Handles a loaded trend list by logging "trends_updated" with the list size and then submitting
 * the list to the adapter. A null list does nothing, so the adapter keeps its current rows.
 */
public final class TrendsLoadedHandler extends j_2 implements l_2 {
    public final TrendAdapter adapter;
    public final TrendFragment fragment;

    public TrendsLoadedHandler(TrendFragment trendFragment, TrendAdapter trendAdapter) {
        super(1);
        this.fragment = trendFragment;
        this.adapter = trendAdapter;
    }

    @Override
    public final Object e(Object value) {
        List list = (List) value;
        if (list != null) {
            tc.g_2<Object>[] delegatedProperties = TrendFragment.$$delegatedProperties;
            AnalyticsTracker tracker = this.fragment.getPrefs();
            int size = list.size();
            cc.e[] params = new cc.e[1];
            Integer count = size;
            params[0] = new cc.e<>("trends_count", count);
            Bundle bundle = r5.a_2.g(params);
            tracker.analytics.a(bundle, "trends_updated");
            this.adapter.k(list);
        }
        return k_2.a;
    }
}
