// Stand-in for Twitter Kit's com.twitter.sdk.android.tweetui.internal.VideoView (tweet-ui, not served here): a
// plain video surface that keeps a play state and decodes nothing. The app's merged click classes call its
// controls under their short names: b() = isPlaying, d() = pause, f() = start.
package com.twitter.sdk.android.tweetui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VideoView extends View {
    private boolean playing;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean b() {
        return playing;
    }

    public void d() {
        playing = false;
    }

    public void f() {
        playing = true;
    }
}
