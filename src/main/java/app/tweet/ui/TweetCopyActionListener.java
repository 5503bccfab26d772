/*
 * Turns a dialog choice into opening a tweet through TweetPresenter.openReply. The mode fixed at
 * construction decides which id of the stored tweet is passed, and the dialog and the picked index
 * are ignored.
 */
package app.tweet.ui;

import android.content.DialogInterface;

import com.solvonex.mowen.albatross.tweet.Tweet;

import app.ui2.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TweetCopyActionListener implements DialogInterface.OnClickListener {
    public final Tweet tweet;
    public final BaseActivity context;
    public final int mode;

    public TweetCopyActionListener(Tweet tweetIn, BaseActivity context, int i) {
        mode = i;
        tweet = tweetIn;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Tweet currentTweet;
        BaseActivity activity;
        // Mode 0 opens the tweet named by quoteId, and every other mode value, not only 1, opens
        // the tweet's own id.
        switch (this.mode) {
            case 0:
                currentTweet = this.tweet;
                activity = this.context;
                // These checks throw before any navigation if the constructor was given a null
                // tweet or activity.
                Intrinsics.checkNotNullParameter(currentTweet, "$tweet");
                Intrinsics.checkNotNullParameter(activity, "$context");
                TweetPresenter.openReply(activity, currentTweet.quoteId);
                return;
            default:
                currentTweet = this.tweet;
                activity = this.context;
                Intrinsics.checkNotNullParameter(currentTweet, "$tweet");
                Intrinsics.checkNotNullParameter(activity, "$context");
                TweetPresenter.openReply(activity, currentTweet.id);
        }
    }
}
