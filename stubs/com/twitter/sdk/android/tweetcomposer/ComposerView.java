// Stand-in for Twitter Kit's com.twitter.sdk.android.tweetcomposer.ComposerView (tweet-composer, not served
// here): a text box for a tweet whose post goes to its callbacks (D).
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ComposerView extends LinearLayout {
    public a_2.a_3 D;
    private final EditText tweetEditView;

    public ComposerView(Context context) {
        this(context, null);
    }

    public ComposerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tweetEditView = new EditText(context);
        addView(tweetEditView);
    }

    public void setCallbacks(a_2.a_3 callbacks) {
        this.D = callbacks;
    }

    public String getTweetText() {
        return tweetEditView.getText().toString();
    }
}
