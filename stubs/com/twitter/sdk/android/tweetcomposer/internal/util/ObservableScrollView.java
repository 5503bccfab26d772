// Stand-in for Twitter Kit's com.twitter.sdk.android.tweetcomposer.internal.util.ObservableScrollView
// (tweet-composer, not served here): a ScrollView that reports its scroll position to a listener (a_2, the
// short name under which the app's merged listener class names ScrollViewListener).
package com.twitter.sdk.android.tweetcomposer.internal.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    public interface a_2 {
    }

    public ObservableScrollView(Context context) {
        this(context, null);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
