// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.Player (exoplayer, not served here): the controls a
// video screen uses.
package com.google.android.exoplayer2;

public interface Player {
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ALL = 2;

    void play();

    void pause();

    boolean isPlaying();

    void setPlayWhenReady(boolean playWhenReady);

    void release();

    void setRepeatMode(int repeatMode);

    int getRepeatMode();
}
