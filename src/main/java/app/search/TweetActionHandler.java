/*
 * Dispatches clicks on tweet rows to the TweetPresenter according to the id of the clicked view.
 * The adapter position becomes a tweet index by subtracting the user count. Any id not listed
 * opens the tweet itself, in the browser or in the app depending on the openBehavior preference.
 */
package app.search;

import android.net.Uri;
import android.view.View;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.tweet.Tweet;

import app.misc.LinkUtils;
import app.tweet.ui.TweetAction;
import app.tweet.ui.TweetPresenter;
import app.ui2.BaseActivity;

public final class TweetActionHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function3<View, TweetAction, Integer, kotlin.Unit> {
    public final SearchResultsAdapter resultsAdapter;
    public final TweetPresenter tweetActions;

    @Override
    public final kotlin.Unit invoke(View obj, TweetAction obj2, Integer obj3) {
        View view = (View) obj;
        TweetAction tweetAction = (TweetAction) obj2;
        int intValue = ((Number) obj3).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tweetAction, "action");
        SearchResultsAdapter searchResultsAdapter = this.resultsAdapter;
        // With 3 users above, position 4 is tweets.get(1).
        Tweet tweet = searchResultsAdapter.tweets.get(intValue - searchResultsAdapter.users.size());
        int id = view.getId();
        TweetPresenter tweetPresenter = this.tweetActions;
        BaseActivity baseActivity = searchResultsAdapter.activity;

        switch (id) {
            // The inner view opens the quoted tweet, so it uses the quote id and tag rather than
            // the tweet's own.
            case R.id.inner:
                TweetPresenter.openTweetWithTransition(tweetPresenter, view, tweet.quoteId, tweet.quoteTag);
                break;
            // Both counts open the same stats screen for this tweet id.
            case R.id.retweet_count:
            case R.id.favorite_count:
                tweetPresenter.openRetweetStats(tweet.id);
                break;
            case R.id.favorite:
                // The callback given here redraws this row when the presenter invokes it.
                tweetPresenter.favoriteClicked(view, tweet, new TweetClickHandler(searchResultsAdapter, intValue));
                break;
            case R.id.reply:
                tweetPresenter.replyClicked(baseActivity, tweet);
                break;
            case R.id.share:
                // Share and retweet receive a copy made by Tweet.copy with null and -1, not the
                // adapter's own tweet object.
                tweetPresenter.shareClicked(baseActivity, Tweet.copy(tweet, null, -1));
                break;
            case R.id.more:
                tweetPresenter.showMoreMenu(tweet);
                break;
            case R.id.retweet:
                tweetPresenter.retweetClicked(view, Tweet.copy(tweet, null, -1));
                break;
            // A plain tap opens the author's profile; any other action on the profile view loads
            // the timeline for the tag.
            case R.id.profile:
                if (tweetAction == TweetAction.TAP) tweetPresenter.openProfile(view, tweet.tag);
                else tweetPresenter.loadTagTimeline(tweet.tag);
                break;
            default:
                // Any other id, such as the row body, ends up here, and a missing preference reads
                // as Default.
                String string = baseActivity.getSettings().getPreferences().getString("openBehavior", "Default");
                if (string == null) string = "Default";
                // Only the exact string Open In Browser opens the status page built from tag and
                // id; every other value opens the tweet in the app.
                if (kotlin.jvm.internal.Intrinsics.areEqual(string, "Open In Browser")) {
                    Uri parse = Uri.parse("https://twitter.com/" + tweet.tag + "/status/" + tweet.id);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parse, "parse(this)");
                    LinkUtils.openLinkInBrowser(baseActivity, parse);
                    // Returns early so the in-app open below is skipped.
                    return kotlin.Unit.INSTANCE;
                }
                TweetPresenter.openTweetWithTransition(tweetPresenter, view, tweet.id, tweet.tag);
        }
        return kotlin.Unit.INSTANCE;
    }

    public TweetActionHandler(SearchResultsAdapter searchResultsAdapter, TweetPresenter tweetPresenter) {
        super(3);
        this.resultsAdapter = searchResultsAdapter;
        this.tweetActions = tweetPresenter;
    }
}
