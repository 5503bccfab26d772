package app.trends;

import android.content.SharedPreferences;

import app.analytics.AnalyticsTracker;

import cc.k_2;

import com.solvonex.mowen.albatross.trends.TrendsScreen;

import kotlinx.coroutines.m0_2;

import nc.l_2;

import oc.i_2;
import oc.j_2;

public final class RegionChangedHandler extends j_2 implements l_2 {
    public final TrendsScreen fragment;

    public RegionChangedHandler(TrendsScreen trendsScreen) {
        super(1);
        this.fragment = trendsScreen;
    }

    /**
     * The value is the chosen WOEID. It is logged as "trends_region", stored as "defaultWoeid",
     * and set on the view model before LoadTrendsJob starts, so the job loads the new region.
     */
    @Override
    public final Object e(Object value) {
        int intValue = ((Number) value).intValue();
        TrendsScreen trendsScreen = this.fragment;
        AnalyticsTracker tracker = trendsScreen.activity.getAnalytics();
        String region = String.valueOf(intValue);
        tracker.analytics.b("trends_region", region);
        SharedPreferences preferences = trendsScreen.activity.getSettings().getPreferences();
        i_2.d("preferences", preferences);
        SharedPreferences.Editor editor = preferences.edit();
        i_2.d("editor", editor);
        editor.putInt("defaultWoeid", intValue);
        // apply writes asynchronously, so a read right after this may still see the old value on
        // disk.
        editor.apply();
        TrendsViewModel trendsViewModel = trendsScreen.viewModel;
        trendsViewModel.woeid = intValue;
        kotlinx.coroutines.g_2.f(a6.v_2.C(trendsViewModel), m0_2.a, 0, new LoadTrendsJob(trendsViewModel, null), 2);
        return k_2.a;
    }
}
