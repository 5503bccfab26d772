// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.ExoPlayer (exoplayer, not served here): a plain player
// that keeps its media item and play state but decodes nothing.
package com.google.android.exoplayer2;

import android.content.Context;

/**
 * Keeps the media item, play flag, repeat mode and release flag in fields and decodes nothing;
 * isPlaying is true only when play was asked for, prepare was called, an item is set and the
 * player is not released.
 */
public class ExoPlayer implements Player {
    private MediaItem mediaItem;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean released;
    private int repeatMode = REPEAT_MODE_OFF;

    private ExoPlayer() {
    }

    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public MediaItem getCurrentMediaItem() {
        return mediaItem;
    }

    public void prepare() {
        prepared = true;
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public boolean isPlaying() {
        return playWhenReady && prepared && mediaItem != null && !released;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    @Override
    public void release() {
        released = true;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public ExoPlayer build() {
            return new ExoPlayer();
        }
    }
}
