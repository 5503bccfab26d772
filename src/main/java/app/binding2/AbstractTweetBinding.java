/*
 * Base data binding for a tweet row that holds the retweet text view, the user image view and the
 * bound tweet. bind hands the tweet to the abstract setTweet, so each subclass decides how storing
 * it marks the row for rebinding.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.tweet.Tweet;

public abstract class AbstractTweetBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }

    public Tweet tweet;

    public final TextView retweetText;

    public final ImageView userImage;

    public AbstractTweetBinding(Object parent, View root, TextView retweetText, ImageView userImage) {
        super(parent, root, 0);
        this.retweetText = retweetText;
        this.userImage = userImage;
    }

    public abstract void setTweet(Tweet tweet);

    /** Shows who retweeted [tweet] above the row (the section hides itself for other tweets). */
    public final void bind(Tweet tweet) {
        setTweet(tweet);
    }
}
