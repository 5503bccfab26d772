// Stand-in for Twitter Kit's tweet-ui PlayerController (not served here), under the short name the app's merged
// click classes use: the video view it plays (a) and its call-to-action view (d).
package com.twitter.sdk.android.tweetui;

import android.view.View;

import com.twitter.sdk.android.tweetui.internal.VideoView;

public class a_2 {
    public final VideoView a;
    public final View d;

    public a_2(VideoView videoView, View callToActionView) {
        this.a = videoView;
        this.d = callToActionView;
    }
}
