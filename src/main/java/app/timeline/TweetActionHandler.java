/*
 * One click callback shared by every timeline row. It gets the clicked view, the TweetAction kind
 * and the adapter position, reads the tweet at that position, and branches on the view's id to the
 * TweetPresenter or MainViewModel. Most branches need a tweet there and fail through checkNotNull
 * otherwise, while the inner and default branches skip a missing tweet. On tablets with
 * tabletReplyTab on, opening a tweet sets the replies id in MainViewModel instead of navigating.
 */
package app.timeline;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.main.MainViewModel;
import app.main.SetRepliesIdJob;
import app.misc.LinkUtils;
import app.misc.ViewUtilsKt;
import app.tweet.ui.FavoriteClickedCoroutine;
import app.tweet.ui.TweetAction;
import app.tweet.ui.TweetPresenter;
import app.tweet.ui.TweetPresenter;
import app.ui2.BaseActivity;

import com.solvonex.mowen.albatross.Albatross;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.tweet.Tweet;

import kotlinx.coroutines.Dispatchers;

/**
 * Arity 3 covers the view, the action and the position.
 */
public final class TweetActionHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function3<View, TweetAction, Integer, kotlin.Unit> {
    public final TweetPresenter actionPresenter;
    public final TimelineAdapter adapter;
    public final MainViewModel mainViewModel;

    @Override
    public final kotlin.Unit invoke(View obj, TweetAction obj2, Integer obj3) {
        Tweet tweetAt;
        View view = (View) obj;
        TweetAction tweetAction = (TweetAction) obj2;
        // The position comes in boxed and is unboxed through Number.
        int intValue = ((Number) obj3).intValue();
        switch (view.getId()) {
            case R.id.favorite:
                tweetAt = TimelineAdapter.getTweetAt(this.adapter, intValue);
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweetAt);
                // The favorite check and the coroutine use the result of Tweet.copy, not the
                // adapter's item.
                Tweet copy = Tweet.copy(tweetAt, null, -1);
                // The tap is logged before the offline check, so it is counted even in offline
                // mode.
                this.actionPresenter.analytics.logTweetSelected("favorite", "tap");
                if (!Albatross.offlineMode) {
                    // The icon animates only when the tweet was not yet favorited.
                    if (!copy.favorited) {
                        ViewUtilsKt.animateFavoriteIcon((ImageView) view);
                    }
                    // Runs on the Default dispatcher inside the presenter's scope, off the main
                    // thread.
                    kotlinx.coroutines.BuildersKt.launch(this.actionPresenter, Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new FavoriteClickedCoroutine(copy, this.actionPresenter, null));
                }
                break;
            // All four count views open the same stats screen for the tweet's id.
            case R.id.favorite_count:
            case R.id.quote_count:
            case R.id.reply_count:
            case R.id.retweet_count:
                tweetAt = TimelineAdapter.getTweetAt(this.adapter, intValue);
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweetAt);
                this.actionPresenter.openRetweetStats(tweetAt.id);
                break;
            // The tablet path uses the outer tweet's id (originalId for a retweet), while the
            // phone path opens the tweet by quoteId and quoteTag.
            case R.id.inner:
                tweetAt = TimelineAdapter.getTweetAt(this.adapter, intValue);
                if (tweetAt != null) {
                    // tabletReplyTab is off by default, so this needs both a tablet and an
                    // explicit opt-in.
                    if (Albatross.tablet && this.adapter.context.getSettings().getPreferences().getBoolean("tabletReplyTab", false)) {
                        MainViewModel mainViewModel = this.mainViewModel;
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(mainViewModel), Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SetRepliesIdJob(tweetAt.isRetweet ? tweetAt.originalId : tweetAt.id, mainViewModel, null));
                    } else {
                        TweetPresenter.Companion.openTweetWithTransition(this.actionPresenter, view, tweetAt.quoteId, tweetAt.quoteTag);
                    }
                }
                break;
            case R.id.inner_profile:
                // A TAP opens the quoted author's profile; any other TweetAction loads a timeline
                // for that tag.
                if (tweetAction == TweetAction.TAP) {
                    tweetAt = TimelineAdapter.getTweetAt(this.adapter, intValue);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(tweetAt);
                    this.actionPresenter.openProfile(view, tweetAt.quoteTag);
                    break;
                } else {
                    tweetAt = TimelineAdapter.getTweetAt(this.adapter, intValue);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(tweetAt);
                    this.actionPresenter.loadTagTimeline(tweetAt.quoteTag);
                    break;
                }
            case R.id.more:
                tweetAt = TimelineAdapter.getTweetAt(this.adapter, intValue);
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweetAt);
                this.actionPresenter.showMoreMenu(tweetAt);
                break;
            case R.id.profile:
                if (tweetAction == TweetAction.TAP) {
                    tweetAt = TimelineAdapter.getTweetAt(this.adapter, intValue);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(tweetAt);
                    // For a retweet, the profile view leads to the original author (originalTag)
                    // instead of the retweeter.
                    if (tweetAt.isRetweet) {
                        this.actionPresenter.openProfile(view, tweetAt.originalTag);
                        break;
                    } else {
                        this.actionPresenter.openProfile(view, tweetAt.tag);
                        break;
                    }
                } else {
                    tweetAt = TimelineAdapter.getTweetAt(this.adapter, intValue);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(tweetAt);
                    this.actionPresenter.loadTagTimeline(tweetAt.isRetweet ? tweetAt.originalTag : tweetAt.tag);
                    break;
                }
            case R.id.reply:
                tweetAt = TimelineAdapter.getTweetAt(this.adapter, intValue);
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweetAt);
                this.actionPresenter.replyClicked(this.adapter.context, tweetAt);
                break;
            case R.id.retweet:
                tweetAt = TimelineAdapter.getTweetAt(this.adapter, intValue);
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweetAt);
                this.actionPresenter.retweetClicked(view, Tweet.copy(tweetAt, null, -1));
                break;
            // Uses tag even for retweets, unlike the profile case above, which uses originalTag.
            case R.id.retweeted:
                tweetAt = TimelineAdapter.getTweetAt(this.adapter, intValue);
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweetAt);
                this.actionPresenter.openProfile(view, tweetAt.tag);
                break;
            case R.id.share:
                tweetAt = TimelineAdapter.getTweetAt(this.adapter, intValue);
                kotlin.jvm.internal.Intrinsics.checkNotNull(tweetAt);
                this.actionPresenter.shareClicked(this.adapter.context, Tweet.copy(tweetAt, null, -1));
                break;
            // Any other view id, such as the row itself, opens the tweet.
            default:
                tweetAt = TimelineAdapter.getTweetAt(this.adapter, intValue);
                if (tweetAt != null) {
                    final BaseActivity context = this.adapter.context;
                    if (Albatross.tablet && context.getSettings().getPreferences().getBoolean("tabletReplyTab", false)) {
                        MainViewModel mainViewModel = this.mainViewModel;
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(mainViewModel), Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SetRepliesIdJob(tweetAt.isRetweet ? tweetAt.originalId : tweetAt.id, mainViewModel, null));
                    } else {
                        // The preference defaults to "Default", and the null check that follows
                        // also falls back to it.
                        String s = context.getSettings().getPreferences().getString("openBehavior", "Default");
                        if (s == null) {
                            s = "Default";
                        }
                        // Only the exact value "Open In Browser" opens a browser; any other value
                        // opens the tweet in the app with a transition.
                        if (!s.equals("Open In Browser")) {
                            TweetPresenter.Companion.openTweetWithTransition(this.actionPresenter, view, tweetAt.id, tweetAt.tag);
                        } else {
                            // Builds a web status address from the tweet's tag and id.
                            final Uri parse = Uri.parse("https://twitter.com/" + tweetAt.tag + "/status/" + tweetAt.id);
                            LinkUtils.openInBrowser(context, parse);
                        }
                    }
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    public TweetActionHandler(TweetPresenter tweetPresenter, TimelineAdapter timelineAdapter, MainViewModel mainViewModel) {
        super(3);
        this.actionPresenter = tweetPresenter;
        this.adapter = timelineAdapter;
        this.mainViewModel = mainViewModel;
    }
}
