// Stand-in for Firebase Performance's com.google.firebase.perf.metrics.Trace (firebase-perf, not served here):
// a named timer; nothing is sent.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public class Trace {
    private final String name;
    private long startTime = -1;
    private long endTime = -1;

    private Trace(String name) {
        this.name = name;
    }

    public static Trace create(String name) {
        return new Trace(name);
    }

    public String getName() {
        return name;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        endTime = -1;
    }

    public void stop() {
        if (startTime >= 0) {
            endTime = SystemClock.elapsedRealtime();
        }
    }
}
