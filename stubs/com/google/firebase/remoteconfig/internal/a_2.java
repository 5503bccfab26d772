// Stand-in for Remote Config's com.google.firebase.remoteconfig.internal.ConfigFetchHandler (firebase-config, not
// served here), under the short name the app's merged callback classes use: the fetch metadata store (g), the
// throttling back-off table in minutes (j) and the fetch response type (a_3). Nothing is fetched.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class a_2 {
    public static final int[] j = {2, 4, 8, 16, 32, 64, 128, 256};

    public final Metadata g;

    public a_2(SharedPreferences preferences) {
        this.g = new Metadata(preferences);
    }

    /** The fetch status and time store (ConfigMetadataClient): its preferences (a) and their lock (b). */
    public static class Metadata {
        public final SharedPreferences a;
        public final Object b = new Object();

        public Metadata(SharedPreferences preferences) {
            this.a = preferences;
        }
    }

    /** A fetch's outcome (FetchResponse). */
    public static class a_3 {
    }
}
