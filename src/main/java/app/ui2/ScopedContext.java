/*
 * Base for helpers bound to one BaseActivity: the coroutines they launch use the activity's scope
 * context, and one AnalyticsTracker is created at construction. prefs and analytics hold that same
 * tracker, and activity, context and app hold the same activity.
 */
package app.ui2;

import app.analytics.AnalyticsTracker;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public abstract class ScopedContext implements CoroutineScope {
    public final BaseActivity activity;
    public final AnalyticsTracker prefs;
    public final BaseActivity context;
    public final BaseActivity app;
    public final AnalyticsTracker analytics;

    @Override
    public final CoroutineContext getCoroutineContext() {
        return activity.scope.getCoroutineContext();
    }

    public ScopedContext(BaseActivity activity) {
        this.activity = activity;
        this.prefs = AnalyticsTracker.Companion.create(activity);
        this.context = activity;
        this.app = activity;
        this.analytics = prefs;
    }

}
