/*
 * Single click callback shared by the tweet rows of a TweetAdapter. It is called with the touched
 * view, the gesture and the adapter position, and dispatches on the view id. It looks up the tweet
 * at that position through TweetAdapter.getTweetAt and forwards it to the matching TweetPresenter
 * action. A row holds no state of its own, so every lookup reads the adapter's current list. The
 * result is always Unit.
 */
package albatross.twitterlists;

import android.view.View;

import app.tweet.ui.TweetAction;
import app.tweet.ui.TweetPresenter;
import app.ui2.BaseActivity;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.tweet.Tweet;

public final class ClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {

    public final TweetPresenter presenter;
    public final TweetAdapter adapter;

    @Override
    public final Object invoke(Object viewObj, Object actionObj, Object positionObj) {
        View view = (View) viewObj;
        TweetAction action = (TweetAction) actionObj;
        // The position arrives boxed as a Number because the call goes through the generic
        // Function3 interface.
        int position = ((Number) positionObj).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        int id = view.getId();
        if (id == R.id.profile) {
            // On the author avatar, a TAP opens the profile and any other TweetAction loads that
            // tag's timeline. For a retweet both use originalTag, so the original author is shown
            // rather than the retweeter.
            if (action == TweetAction.TAP) {
                Tweet tweet = TweetAdapter.getTweetAt(adapter, position);
                // checkNotNull throws a NullPointerException when the adapter holds no tweet at
                // this position, so these branches need a loaded item.
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweet);
                String str;
                if (tweet.isRetweet) {
                    str = tweet.originalTag;
                } else {
                    str = tweet.tag;
                }
                presenter.openProfile(view, str);
            } else {
                Tweet tweet2 = TweetAdapter.getTweetAt(adapter, position);
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweet2);
                String str2;
                if (tweet2.isRetweet) {
                    str2 = tweet2.originalTag;
                } else {
                    str2 = tweet2.tag;
                }
                presenter.loadTagTimeline(str2);
            }
            return kotlin.Unit.INSTANCE;
        } else if (id == R.id.inner_profile) {
            if (action == TweetAction.TAP) {
                Tweet tweet3 = TweetAdapter.getTweetAt(adapter, position);
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweet3);
                String innerTag = tweet3.quoteTag;
                presenter.openProfile(view, innerTag);
            } else {
                Tweet tweet4 = TweetAdapter.getTweetAt(adapter, position);
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweet4);
                String tag = tweet4.quoteTag;
                presenter.loadTagTimeline(tag);
            }
            return kotlin.Unit.INSTANCE;
        }
        // Views handled in the branches above have already returned, so this switch sees every
        // other id.
        switch (id) {
            case R.id.favorite:
                Tweet it = TweetAdapter.getTweetAt(adapter, position);
                kotlin.jvm.internal.Intrinsics.checkNotNull(it);
                // The FavoriteClickAction callback redraws just this row once the presenter
                // reports the favorite change.
                presenter.favoriteClicked(view, it, new FavoriteClickAction(adapter, position));
                break;
            case R.id.favorite_count:
            // Both counters open the same retweet statistics, keyed by the outer tweet's id.
            case R.id.retweet_count:
                Tweet tweet5 = TweetAdapter.getTweetAt(adapter, position);
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweet5);
                presenter.openRetweetStats(tweet5.id);
                break;
            case R.id.inner:
                Tweet tweet6 = TweetAdapter.getTweetAt(adapter, position);
                // Unlike the other cases, a missing tweet here is skipped quietly instead of
                // throwing.
                if (tweet6 != null) {
                    long innerId = tweet6.quoteId;
                    String quoteTag = tweet6.quoteTag;
                    TweetPresenter.openTweetWithTransition(presenter, view, innerId, quoteTag);
                    break;
                }
                break;
            case R.id.more:
                Tweet tweet7 = TweetAdapter.getTweetAt(adapter, position);
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweet7);
                presenter.moreClicked(tweet7);
                break;
            case R.id.reply:
                BaseActivity context = adapter.context;
                Tweet tweetAt2 = TweetAdapter.getTweetAt(adapter, position);
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweetAt2);
                presenter.replyClicked(context, tweetAt2);
                break;
            case R.id.retweet:
                Tweet tweetAt3 = TweetAdapter.getTweetAt(adapter, position);
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweetAt3);
                // Retweet and share receive a Tweet.copy of the row's tweet rather than the
                // adapter's own instance.
                Tweet copy = Tweet.copy(tweetAt3, null, -1);
                presenter.retweetClicked(view, copy);
                break;
            case R.id.share:
                BaseActivity context2 = adapter.context;
                Tweet tweetAt4 = TweetAdapter.getTweetAt(adapter, position);
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweetAt4);
                Tweet copy2 = Tweet.copy(tweetAt4, null, -1);
                presenter.shareClicked(context2, copy2);
                break;
            // Any other id, such as the row body, opens the outer tweet itself with its own id and
            // tag. As with the quote, an empty position does nothing.
            default:
                Tweet tweet = TweetAdapter.getTweetAt(adapter, position);
                if (tweet != null) {
                    long id2 = tweet.id;
                    String tag = tweet.tag;
                    TweetPresenter.openTweetWithTransition(presenter, view, id2, tag);
                    break;
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    public ClickHandler(TweetPresenter tweetPresenter, TweetAdapter tweetAdapter) {
        super(3);
        this.presenter = tweetPresenter;
        this.adapter = tweetAdapter;
    }
}
