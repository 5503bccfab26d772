/*
 * Handles a dialog choice by either sharing the stored tweet's original or opening the tweet
 * itself. The mode given at construction makes the choice, not the index of the picked item.
 */
package app.tweet.ui;

import android.content.DialogInterface;

import com.solvonex.mowen.albatross.tweet.Tweet;

import app.ui2.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TweetUserActionListener implements DialogInterface.OnClickListener {
    public final Tweet tweet;
    public final BaseActivity context;
    public final int mode;

    public TweetUserActionListener(Tweet tweetIn, BaseActivity context, int i) {
        mode = i;
        this.tweet = tweetIn;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Tweet currentTweet;
        BaseActivity activity;
        // Mode 0 shares using originalTag and originalId, and every other mode opens the tweet's
        // own id through openReply.
        switch (this.mode) {
            case 0:
                currentTweet = this.tweet;
                activity = this.context;
                // This throws on click, before any presenter call, if the constructor received a
                // null tweet or activity.
                Intrinsics.checkNotNullParameter(currentTweet, "$tweet");
                Intrinsics.checkNotNullParameter(activity, "$context");
                TweetPresenter.shareTweet(activity, currentTweet.originalTag, currentTweet.originalId);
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
