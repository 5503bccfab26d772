/*
 * Handles a dialog choice by either sharing the stored tweet or opening its original, depending on
 * the mode fixed at construction. The item the user picked is ignored, and only the mode decides.
 */
package app.tweet.ui;

import android.content.DialogInterface;

import com.solvonex.mowen.albatross.tweet.Tweet;

import app.ui2.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TweetLinkActionListener implements DialogInterface.OnClickListener {
    public final Tweet tweet;
    public final BaseActivity context;
    public final int mode;

    public TweetLinkActionListener(Tweet tweetIn, BaseActivity context, int i) {
        mode = i;
        tweet = tweetIn;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Tweet currentTweet;
        BaseActivity activity;
        // Mode 0 shares using the tweet's tag and id, and any other mode opens the tweet named by
        // originalId through openReply.
        switch (this.mode) {
            case 0:
                currentTweet = this.tweet;
                activity = this.context;
                // The null checks throw before TweetPresenter is called, so a listener built with
                // a null tweet or activity fails on click.
                Intrinsics.checkNotNullParameter(currentTweet, "$tweet");
                Intrinsics.checkNotNullParameter(activity, "$context");
                TweetPresenter.shareTweet(activity, currentTweet.tag, currentTweet.id);
                return;
            default:
                currentTweet = this.tweet;
                activity = this.context;
                Intrinsics.checkNotNullParameter(currentTweet, "$tweet");
                Intrinsics.checkNotNullParameter(activity, "$context");
                TweetPresenter.openReply(activity, currentTweet.originalId);
        }
    }
}
