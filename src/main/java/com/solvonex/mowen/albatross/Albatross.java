package com.solvonex.mowen.albatross;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.binding.ImageScale;
import app.binding.TimelineMediaPolicy;
import app.media.TweetMediaDataStore;
import app.settings2.AppPreferences;
import app.settings2.CustomKeyReaderKt;
import app.settings2.CustomKeysReaderKt;
import app.settings2.CustomSecretReaderKt;
import app.settings2.IncludedKeysReaderKt;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterCore;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

import stats.TweetInteractionDataStore;

/**
 * The application: global flags read across the app, the two interaction data stores, and the
 * Twitter Kit set up with the key set the settings choose.
 */
public final class Albatross extends Application {
    public static boolean offlineMode;
    public static boolean tablet;
    public static boolean dataSaver;
    public static boolean materialYouTheme;
    public static TimelineMediaPolicy photos = TimelineMediaPolicy.ALWAYS;
    public static ImageScale crop = ImageScale.CROP;
    /** Ids of the users the signed-in user blocks; null until loaded. */
    public static List<Long> blockedUsers;
    public static TweetInteractionDataStore tweetInteractionDataStore;
    public static TweetMediaDataStore tweetMediaDataStore;
    public static File albatrossCacheDir;
    /** The application, for work that has no screen of its own (an upload read from a stored URI). */
    public static Context appContext;
    public static final Companion Companion = new Companion();

    // The built-in key sets are placeholders; the real ones are not part of this build.
    private static final String[][] INCLUDED_KEYS = {
            {"Default", "DEFAULT_CONSUMER_KEY", "DEFAULT_CONSUMER_SECRET"},
            {"Secondary", "SECONDARY_CONSUMER_KEY", "SECONDARY_CONSUMER_SECRET"},
            {"Tertiary", "TERTIARY_CONSUMER_KEY", "TERTIARY_CONSUMER_SECRET"},
    };

    public static TweetInteractionDataStore getTweetInteractionDataStore() {
        return tweetInteractionDataStore;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Companion.reset(this);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        dataSaver = preferences.getBoolean("dataSaver", false);
        photos = TimelineMediaPolicy.TimelineMediaPolicyParser.parse(preferences.getString("photosMode", "Always"));
        crop = ImageScale.ImageScaleParser.parse(preferences.getString("cropMode", "Crop"));
        tablet = getResources().getConfiguration().smallestScreenWidthDp >= 600;
        albatrossCacheDir = getCacheDir();
        appContext = this;
        tweetInteractionDataStore = new TweetInteractionDataStore(new WeakReference<>(this));
        tweetMediaDataStore = new TweetMediaDataStore(new WeakReference<>(this));
    }

    public static final class Companion {
        /**
         * Forgets the loaded blocked users and sets Twitter Kit up again with the key set the
         * settings now choose.
         */
        public final void reset(Context context) {
            blockedUsers = null;
            AppPreferences settings = new AppPreferences(context);
            String key;
            String secret;
            if (Boolean.TRUE.equals(readSetting((scope, continuation) -> CustomKeysReaderKt.CustomKeysReader(settings, continuation)))) {
                key = (String) readSetting((scope, continuation) -> CustomKeyReaderKt.CustomKeyReader(settings, continuation));
                secret = (String) readSetting((scope, continuation) -> CustomSecretReaderKt.CustomSecretReader(settings, continuation));
            } else {
                Object included = readSetting((scope, continuation) -> IncludedKeysReaderKt.includedKeysReader(settings, continuation));
                String[] keySet = INCLUDED_KEYS[0];
                for (String[] candidate : INCLUDED_KEYS) {
                    if (candidate[0].equals(included)) {
                        keySet = candidate;
                    }
                }
                key = keySet[1];
                secret = keySet[2];
            }
            TwitterCore.initialize(context, new TwitterAuthConfig(key, secret));
        }

        // Reads one setting from the data store, waiting for it.
        private static Object readSetting(Function2<CoroutineScope, Continuation<? super Object>, Object> reader) {
            try {
                return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, reader);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
