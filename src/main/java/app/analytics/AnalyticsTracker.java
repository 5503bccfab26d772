/*
 * Wraps one FirebaseAnalytics object behind named event methods, each of which builds a Bundle
 * from key/value pairs with bundleOf and logs it under a fixed event name. One tracker is made
 * lazily by InstanceHolder.getInstance on the first call with a Context and kept in the static
 * instance field. The static getInstance and the holder's create both go through that path.
 */
package app.analytics;

import android.content.Context;

import kotlin.Pair;
import androidx.core.os.BundleKt;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsTracker {
    /**
     * The FirebaseAnalytics object every log method in this class sends through.
     */
    public final FirebaseAnalytics firebase;
    /** The name the composer's image button logs through. */
    public final FirebaseAnalytics logger;
    /**
     * Same object as firebase and logger, so logging through any of the three reaches one sink.
     */
    public final FirebaseAnalytics analytics;
    /**
     * Set by InstanceHolder.getInstance on its first call and returned by later calls.
     */
    public static AnalyticsTracker instance;
    public static final InstanceHolder holder = new InstanceHolder();
    /**
     * A second name for the same holder, so Companion.getInstance and holder.getInstance behave
     * alike.
     */
    public static final InstanceHolder Companion = holder;

    /**
     * Static entry point that hands off to the synchronized holder, so callers need no holder
     * reference.
     */
    public static AnalyticsTracker getInstance(final Context context) {
        return holder.getInstance(context);
    }
    
    /**
     * All three fields receive the one argument.
     */
    public AnalyticsTracker(final FirebaseAnalytics firebase) {
        super();
        this.firebase = firebase;
        this.logger = firebase;
        this.analytics = firebase;
    }
    
    /**
     * Logs compose_schedule with a single boolean parameter, compose_premium.
     */
    public final void logComposeSchedule(final boolean b) {
        final Pair[] array = { new Pair<String, Boolean>("compose_premium", b) };
        this.firebase.logEvent("compose_schedule", BundleKt.bundleOf(array));
    }
    
    public final void logFollowUpdate(final String s) {
        this.firebase.logEvent("follow_updated", BundleKt.bundleOf(new Pair[] { new Pair<String, String>("follow_type", s) }));
    }
    
    public final void logMediaLoaded(final String s) {
        this.firebase.logEvent("media_loaded", BundleKt.bundleOf(new Pair[] { new Pair<String, String>("media_type", s) }));
    }
    
    /**
     * Logs multi_switch with two boolean parameters, for example multi_premium=false and
     * multi_second_account=true.
     */
    public final void logMultiSwitch(final boolean b, final boolean b2) {
        final Pair[] array = { new Pair<String, Boolean>("multi_premium", b), new Pair<String, Boolean>("multi_second_account", b2) };
        this.firebase.logEvent("multi_switch", BundleKt.bundleOf(array));
    }
    
    public final void logProfileMenu(final String s) {
        this.firebase.logEvent("profile_menu", BundleKt.bundleOf(new Pair[] { new Pair<String, String>("profile_action", s) }));
    }
    
    /** The profile menu's name for its action event (the same event as logProfileMenu). */
    public final void track(final String s) {
        logProfileMenu(s);
    }

    /**
     * Logs under the shared select_item event and tells rows apart by a prefix, so s = "open"
     * gives item_name "timeline_fab_open".
     */
    public final void logTimelineFab(final String s) {
        this.firebase.logEvent("select_item", BundleKt.bundleOf(new Pair[] { new Pair<String, String>("item_name", "timeline_fab_".concat(s)) }));
    }
    
    /**
     * The count is turned into text, so i = 20 logs content "20 Tweets Received".
     */
    public final void logTimelineUpdated(final int i) {
        this.firebase.logEvent("timeline_updated", BundleKt.bundleOf(new Pair[] { new Pair<String, String>("content", i + " Tweets Received") }));
    }
    
    /**
     * Also logged under select_item, with the "tweet_menu_" prefix on item_name.
     */
    public final void logTweetMenu(final String s) {
        this.firebase.logEvent("select_item", BundleKt.bundleOf(new Pair[] { new Pair<String, String>("item_name", "tweet_menu_".concat(s)) }));
    }
    
    /**
     * Sends two parameters: item_name gets the "tweet_" prefix, and content_type carries s2
     * unchanged, for example "tap".
     */
    public final void logTweetSelected(final String s, final String s2) {
        final Pair[] array = { new Pair<String, String>("item_name", "tweet_".concat(s)), new Pair<String, String>("content_type", s2) };
        this.firebase.logEvent("select_item", BundleKt.bundleOf(array));
    }
    
    public static final class InstanceHolder
    {
        /**
         * The method lock makes concurrent first calls wait, so only one of them builds the
         * tracker and the others see it.
         */
        public final synchronized AnalyticsTracker getInstance(final Context context) {
            if (AnalyticsTracker.instance == null) {
                synchronized (this) {
                    // Gets the FirebaseAnalytics object for the given context, which the new
                    // tracker then wraps.
                    final FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                    AnalyticsTracker.instance = new AnalyticsTracker(instance);
                }
            }
            final AnalyticsTracker tracker = AnalyticsTracker.instance;
            // Throws if the static field is still null, so callers never get null back.
            kotlin.jvm.internal.Intrinsics.checkNotNull(tracker);
            return tracker;
        }

        /**
         * Another name for getInstance that returns the same shared tracker.
         */
        public final AnalyticsTracker create(final Context context) {
            return getInstance(context);
        }
    }
}
