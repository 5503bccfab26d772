// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.trackselection.TrackSelectionUtil (exoplayer, not served
// here): only the factory type the app's merged listener class names; no adaptive selection is made here.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionUtil {
    private TrackSelectionUtil() {
    }

    public interface AdaptiveTrackSelectionFactory {
    }
}
