/*
 * Reacts to a newly chosen trends region number. It records the number as an analytics user
 * property, saves it in preferences as the default, stores it on the trends view model and starts
 * a reload job there.
 */
package app.trends;

import android.content.SharedPreferences;

import app.analytics.AnalyticsTracker;

import kotlin.Unit;

import com.solvonex.mowen.albatross.trends.TrendsScreen;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegionChangedHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final TrendsScreen fragment;

    public RegionChangedHandler(TrendsScreen trendsScreen) {
        super(1);
        this.fragment = trendsScreen;
    }

    @Override
    public final Unit invoke(Integer value) {
        int intValue = ((Number) value).intValue();
        TrendsScreen trendsScreen = this.fragment;
        AnalyticsTracker tracker = trendsScreen.activity.getAnalytics();
        String region = String.valueOf(intValue);
        tracker.firebase.setUserProperty("trends_region", region);
        SharedPreferences preferences = trendsScreen.activity.getSettings().getPreferences();
        Intrinsics.checkNotNullExpressionValue(preferences, "preferences");
        SharedPreferences.Editor editor = preferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putInt("defaultWoeid", intValue);
        // apply writes the "defaultWoeid" change in the background, so this handler does not wait
        // on disk.
        editor.apply();
        TrendsViewModel trendsViewModel = trendsScreen.viewModel;
        // The new woeid is assigned before the job is launched. The job runs on the default
        // dispatcher inside the view model's scope, so it is cancelled when that view model is
        // cleared.
        trendsViewModel.woeid = intValue;
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(trendsViewModel), Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadTrendsJob(trendsViewModel, null));
        return Unit.INSTANCE;
    }
}
