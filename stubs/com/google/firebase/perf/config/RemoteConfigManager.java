// Stand-in for Firebase Performance's com.google.firebase.perf.config.RemoteConfigManager (firebase-perf, not
// served here), with the two fetch-result steps the app's merged callback classes call under their short names.
// Nothing is fetched.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    private boolean fetched;
    private long lastFetchTimeMillis;

    /** The fetch finished: true when new values were activated. */
    public static void a(RemoteConfigManager manager, Boolean activated) {
        manager.fetched = true;
    }

    /** The fetch failed: the next call may fetch again at once. */
    public static void b(RemoteConfigManager manager, Exception exception) {
        manager.lastFetchTimeMillis = 0;
    }
}
