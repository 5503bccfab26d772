// Stand-in for Firebase Performance's com.google.firebase.perf.FirebasePerformance (firebase-perf, not served
// here): hands out traces that only time themselves; nothing is sent.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance instance = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return instance;
    }

    public Trace newTrace(String traceName) {
        return Trace.create(traceName);
    }
}
