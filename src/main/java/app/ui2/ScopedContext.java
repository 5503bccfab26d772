package app.ui2;

import app.analytics.AnalyticsTracker;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public abstract class ScopedContext implements CoroutineScope {
    public final AbstractActivity activity;
    public final AnalyticsTracker prefs;

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Shares the activity's coroutine context, so work launched here ends with the activity's
        // scope.
        return activity.scope.h;
    }

    public ScopedContext(AbstractActivity activity) {
        this.activity = activity;
        // Created once per instance, at construction.
        this.prefs = AnalyticsTracker.Companion.create(activity);
    }

}
