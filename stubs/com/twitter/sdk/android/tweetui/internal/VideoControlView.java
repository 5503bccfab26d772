// Stand-in for Twitter Kit's com.twitter.sdk.android.tweetui.internal.VideoControlView (tweet-ui, not served
// here): the play/pause control of a video. h is the player it controls; b() shows the player's state.
package com.twitter.sdk.android.tweetui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoControlView extends FrameLayout {
    public VideoView h;

    public VideoControlView(Context context) {
        this(context, null);
    }

    public VideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaPlayer(VideoView player) {
        this.h = player;
    }

    /** Shows whether the player now plays or is paused. */
    public void b() {
        setContentDescription(h != null && h.b() ? "Pause" : "Play");
    }
}
