// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.source.TrackGroup (exoplayer, not served here): named
// by the app's merged callback class; no track is ever selected here.
package com.google.android.exoplayer2.source;

public final class TrackGroup {
    public final int length;

    public TrackGroup(int length) {
        this.length = length;
    }
}
