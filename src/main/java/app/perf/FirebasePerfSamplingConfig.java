/*
 * Overrides z and D to return two fixed key strings, a dotted one from z and an underscored one
 * from D; instance is a static slot for a shared object.
 */
package app.perf;

import android.support.v4.media.a_2;

/**
 * Config keys for the trace sampling rate.
 */
public final class FirebasePerfSamplingConfig extends a_2 {

    public static FirebasePerfSamplingConfig instance;

    @Override
    public final String z() {
        return "com.google.firebase.perf.TraceSamplingRate";
    }

    @Override
    public final String D() {
        return "fpr_vc_trace_sampling_rate";
    }
}
