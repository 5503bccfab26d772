// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterCore (twitter-core, not served here):
// holds the auth config and the session manager of the signed-in accounts.
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterCore {
    static final String PREF_NAME = "com.twitter.sdk.android:twitter-core:session_store";

    private static TwitterCore instance;
    private static Context appContext;
    private static TwitterAuthConfig config;

    private final Context context;
    private final TwitterAuthConfig authConfig;
    private final SessionManager<TwitterSession> sessionManager;

    TwitterCore(Context context, TwitterAuthConfig authConfig) {
        this.context = context;
        this.authConfig = authConfig;
        this.sessionManager = new SessionManager<>(
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE), TwitterSession.class);
    }

    /** Sets the context and keys used when the instance is first made; the Application calls it at start. */
    public static synchronized void initialize(Context context, TwitterAuthConfig authConfig) {
        appContext = context.getApplicationContext();
        config = authConfig;
    }

    /** The instance for the running application (made anew when the application object changes). */
    public static synchronized TwitterCore getInstance() {
        Context context = android.app.ActivityThread.currentApplication();
        if (context == null) {
            context = appContext;
        }
        if (context == null) {
            throw new IllegalStateException("Must initialize Twitter before using getInstance()");
        }
        if (instance == null || instance.context != context) {
            instance = new TwitterCore(context, config != null ? config : new TwitterAuthConfig("", ""));
        }
        return instance;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }

    public TwitterAuthConfig getAuthConfig() {
        return authConfig;
    }
}
