/*
 * Click handler bound to one tweet that picks a TweetPresenter action from the clicked view's id.
 * Most ids require a non-null tweet; only the default branch and R.id.inner return quietly when it
 * is null. The two profile ids choose a tag and reach the single openProfile call after the
 * switch; every other branch returns on its own.
 */
package app.tweet.ui;

import android.view.View;

import app.ui2.BaseActivity;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.tweet.Tweet;

public final class TweetClickListener implements View.OnClickListener {
    public final TweetPresenter presenter;
    public final Tweet tweet;
    public final BaseActivity context;

    public TweetClickListener(TweetPresenter presenter, Tweet tweet, BaseActivity context) {
        this.presenter = presenter;
        this.tweet = tweet;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // These checks throw if presenter or context was null at construction, before any branch
        // runs.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "$presenter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
        String tag;
        switch (view.getId()) {
            default:
                if (tweet != null) {
                    // Any unlisted id opens the tweet itself with false; R.id.inner instead opens
                    // the quoted tweet by quoteId and quoteTag with true.
                    presenter.openTweet(view, tweet.id, tweet.tag, false);
                }
                return;
            case R.id.more:
                // checkNotNull throws a NullPointerException when the tweet is null.
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweet);
                presenter.showMoreMenu(tweet);
                return;
            case R.id.share:
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweet);
                // Share and retweet receive Tweet.copyOf(tweet, null, -1) rather than the held
                // tweet.
                presenter.shareClicked(context, Tweet.copyOf(tweet, null, -1));
                return;
            case R.id.retweet:
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweet);
                presenter.retweetClicked(view, Tweet.copyOf(tweet, null, -1));
                return;
            case R.id.reply:
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweet);
                presenter.replyClicked(context, tweet);
                return;
            // All four count views open the same retweet stats for the tweet's id.
            case R.id.reply_count:
            case R.id.retweet_count:
            case R.id.favorite_count:
            case R.id.quote_count:
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweet);
                presenter.openRetweetStats(tweet.id);
                return;
            case R.id.favorite:
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweet);
                // The callback passed along redraws the clicked view through
                // TweetInvalidateLambda.
                presenter.favoriteClicked(view, tweet, new TweetInvalidateLambda(view));
                return;
            case R.id.inner_profile:
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweet);
                tag = tweet.quoteTag;
                break;
            case R.id.inner:
                if (tweet != null) {
                    presenter.openTweet(view, tweet.quoteId, tweet.quoteTag, true);
                }
                return;
            case R.id.profile:
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweet);
                // A retweet opens the profile under originalTag; otherwise tweet.tag is used.
                if (tweet.isRetweet) {
                    tag = tweet.originalTag;
                } else {
                    tag = tweet.tag;
                }
        }
        presenter.openProfile(view, tag);
    }
}
