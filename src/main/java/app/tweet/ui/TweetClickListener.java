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
        oc.Intrinsics.e("$presenter", presenter);
        oc.Intrinsics.e("$context", context);
        String tag;
        // Only the default and inner cases tolerate a null tweet. Every other case passes tweet
        // through oc.Intrinsics.b before use.
        switch (view.getId()) {
            default:
                if (tweet != null) {
                    presenter.openTweet(view, tweet.id, tweet.tag, false);
                }
                return;
            case R.ViewIds.more:
                oc.Intrinsics.b(tweet);
                presenter.showMoreMenu(tweet);
                return;
            case R.ViewIds.share:
                oc.Intrinsics.b(tweet);
                // Share and retweet get a copy made by copyOf(tweet, null, -1), not the bound
                // tweet itself.
                presenter.shareClicked(context, Tweet.copyOf(tweet, null, -1));
                return;
            case R.ViewIds.retweet:
                oc.Intrinsics.b(tweet);
                presenter.retweetClicked(view, Tweet.copyOf(tweet, null, -1));
                return;
            case R.ViewIds.reply:
                oc.Intrinsics.b(tweet);
                presenter.replyClicked(context, tweet);
                return;
            // All four count views open the same stats screen for this tweet's id.
            case R.ViewIds.reply_count:
            case R.ViewIds.retweet_count:
            case R.ViewIds.favorite_count:
            case R.ViewIds.quote_count:
                oc.Intrinsics.b(tweet);
                presenter.openRetweetStats(tweet.id);
                return;
            case R.ViewIds.favorite:
                oc.Intrinsics.b(tweet);
                // The lambda redraws the tapped view when it is invoked with a tweet.
                presenter.favoriteClicked(view, tweet, new TweetInvalidateLambda(view));
                return;
            case R.ViewIds.inner_profile:
                oc.Intrinsics.b(tweet);
                tag = tweet.quoteTag;
                break;
            case R.ViewIds.inner:
                if (tweet != null) {
                    presenter.openTweet(view, tweet.quoteId, tweet.quoteTag, true);
                }
                return;
            case R.ViewIds.profile:
                oc.Intrinsics.b(tweet);
                // For a retweet the profile opens by originalTag, otherwise by tag.
                if (tweet.isRetweet) {
                    tag = tweet.originalTag;
                } else {
                    tag = tweet.tag;
                }
        }
        // Only the two profile cases break out of the switch to reach here; every other case
        // returns first.
        presenter.openProfile(view, tag);
    }
}
