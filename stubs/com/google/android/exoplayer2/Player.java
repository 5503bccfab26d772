// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.Player (exoplayer, not served here): the controls a
// video screen uses.
package com.google.android.exoplayer2;

public interface Player {
    void play();

    void pause();

    boolean isPlaying();

    void setPlayWhenReady(boolean playWhenReady);

    void release();
}
