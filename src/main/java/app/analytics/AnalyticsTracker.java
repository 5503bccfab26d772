package app.analytics;

import android.content.Context;

import cc.e;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Thin wrapper that turns each UI action into one named analytics event with a small parameter
 * bundle. A single shared instance is kept in the static field.
 */
public final class AnalyticsTracker {
    public final FirebaseAnalytics firebase;
    public static AnalyticsTracker instance;
    public static final InstanceHolder holder = new InstanceHolder();
    
    public AnalyticsTracker(final FirebaseAnalytics firebase) {
        super();
        this.firebase = firebase;
    }
    
    public final void logComposeSchedule(final boolean b) {
        final e[] array = { new e<String, Boolean>("compose_premium", b) };
        this.firebase.a(r5.a_2.g(array), "compose_schedule");
    }
    
    public final void logFollowUpdate(final String s) {
        this.firebase.a(r5.a_2.g(new e[] { new e<String, String>("follow_type", s) }), "follow_updated");
    }
    
    public final void logMediaLoaded(final String s) {
        this.firebase.a(r5.a_2.g(new e[] { new e<String, String>("media_type", s) }), "media_loaded");
    }
    
    public final void logMultiSwitch(final boolean b, final boolean b2) {
        final e[] array = { new e<String, Boolean>("multi_premium", b), new e<String, Boolean>("multi_second_account", b2) };
        this.firebase.a(r5.a_2.g(array), "multi_switch");
    }
    
    public final void logProfileMenu(final String s) {
        this.firebase.a(r5.a_2.g(new e[] { new e<String, String>("profile_action", s) }), "profile_menu");
    }
    
    public final void logTimelineFab(final String s) {
        // Several UI actions share the "select_item" event name and differ only by the item_name
        // prefix, so keep the prefixes distinct.
        this.firebase.a(r5.a_2.g(new e[] { new e<String, String>("item_name", "timeline_fab_".concat(s)) }), "select_item");
    }
    
    public final void logTimelineUpdated(final int i) {
        // The count is sent as text, not as a number. For example, 25 becomes "25 Tweets
        // Received".
        this.firebase.a(r5.a_2.g(new e[] { new e<String, String>("content", i + " Tweets Received") }), "timeline_updated");
    }
    
    public final void logTweetMenu(final String s) {
        this.firebase.a(r5.a_2.g(new e[] { new e<String, String>("item_name", "tweet_menu_".concat(s)) }), "select_item");
    }
    
    public final void logTweetSelected(final String s, final String s2) {
        final e[] array = { new e<String, String>("item_name", "tweet_".concat(s)), new e<String, String>("content_type", s2) };
        this.firebase.a(r5.a_2.g(array), "select_item");
    }
    
    public static final class InstanceHolder
    {
        /**
         * Creates the tracker on the first call and returns that same one afterwards, so the
         * context only matters on the first call.
         */
        public final synchronized AnalyticsTracker getInstance(final Context context) {
            if (AnalyticsTracker.instance == null) {
                synchronized (this) {
                    final FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                    AnalyticsTracker.instance = new AnalyticsTracker(instance);
                }
            }
            final AnalyticsTracker tracker = AnalyticsTracker.instance;
            oc.i_2.b(tracker);
            return tracker;
        }
    }
}
