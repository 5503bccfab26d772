/*
 * A RecyclerView ListAdapter for timeline tweets that diffs lists with Tweet's DIFF_CALLBACK.
 * getItemViewType maps each tweet to a type, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder binds the tweet through the holder of that type. All holders share one lazily
 * built LinkTouchMovementMethod and one TweetActionHandler. visibleLimit and loadJob are public,
 * so LoadMoreListener can raise the limit and cancel the running load.
 */
package app.timeline;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.TweetBinding;
import app.binding2.TweetItemBinding2;
import app.binding2.TweetItemBinding3;
import app.main.MainViewModel;
import app.tweet.ui.QuoteTweetViewHolder;
import app.tweet.ui.ReplyTweetViewHolder;
import app.tweet.ui.TweetPresenter;
import app.tweet.ui.TweetViewHolder;
import app.ui2.BaseActivity;

import com.solvonex.mowen.albatross.timeline.TimelineViewModel;
import com.solvonex.mowen.albatross.tweet.Tweet;

import text.links.LinkTouchMovementMethod;

public final class TimelineAdapter extends androidx.recyclerview.widget.ListAdapter<Tweet, RecyclerView.ViewHolder> {
    public final BaseActivity context;
    public kotlinx.coroutines.Job loadJob;
    public final kotlin.jvm.functions.Function1<Integer, kotlin.Unit> onLoadMore;
    /**
     * Built on first holder creation by SessionProvider, then shared by every holder.
     */
    public final kotlin.Lazy recycledPool;
    public final TweetActionHandler actionHandler;
    public final LayoutInflater inflater;
    public final TimelineViewModel viewModel;
    /**
     * The position threshold LoadMoreListener compares against; each load-more raises it by 200.
     */
    public int visibleLimit;

    public TimelineAdapter(BaseActivity context, TimelineViewModel viewModel, MainViewModel mainViewModel, TweetPresenter presenter, kotlin.jvm.functions.Function1<Integer, kotlin.Unit> onLoadMore) {
        super(Tweet.Companion.getDIFF_CALLBACK());
        this.context = context;
        this.viewModel = viewModel;
        this.onLoadMore = onLoadMore;
        this.inflater = LayoutInflater.from(context);
        this.recycledPool = kotlin.LazyKt.lazy(new SessionProvider(this));
        // The handler keeps a reference to this adapter, so one instance can look up the tweet at
        // any clicked position.
        this.actionHandler = new TweetActionHandler(presenter, this, mainViewModel);
        this.visibleLimit = 300;
    }

    @Override
    public final int getItemViewType(int i) {
        // A null item yields type 0.
        Tweet j1 = getItem(i);
        if (j1 == null) {
            return 0;
        }
        // The quote check runs first, so a quote with sessionSuffix > 0 is still type 2. A
        // non-quote with sessionSuffix 2 is type 3, and with 0 it is type 1.
        if (j1.isQuote) {
            return 2;
        } else {
            return j1.sessionSuffix > 0 ? 3 : 1;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Tweet j1 = getItem(i);
        // Null items and type 0 bind nothing and leave the holder as it was.
        if (j1 != null) {
            int c = getItemViewType(i);
            if (c == 1) {
                ((TweetViewHolder) holder).bind(j1);
            } else if (c == 2) {
                ((QuoteTweetViewHolder) holder).bind(j1);
            } else if (c == 3) {
                ((ReplyTweetViewHolder) holder).bind(j1);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        LayoutInflater layoutInflater = this.inflater;
        kotlin.Lazy lazy = this.recycledPool;
        TweetActionHandler tweetActionHandler = this.actionHandler;
        if (i == 2) {
            TweetItemBinding2 quoteBinding = QuoteTweetViewHolder.Inflater.inflate(layoutInflater, recyclerView);
            return new QuoteTweetViewHolder(quoteBinding, (LinkTouchMovementMethod) lazy.getValue(), tweetActionHandler);
        } else if (i != 3) {
            Object obj = TweetViewHolder.settings;
            TweetBinding tweetBinding = TweetViewHolder.Factory.inflate(layoutInflater, recyclerView);
            return new TweetViewHolder(tweetBinding, (LinkTouchMovementMethod) lazy.getValue(), tweetActionHandler);
        } else {
            TweetItemBinding3 replyBinding = ReplyTweetViewHolder.Inflater.inflate(layoutInflater, recyclerView);
            return new ReplyTweetViewHolder(replyBinding, (LinkTouchMovementMethod) lazy.getValue(), tweetActionHandler);
        }
    }

    /**
     * A static helper that TweetActionHandler uses to reach the protected getItem.
     */
    public static final Tweet getTweetAt(TimelineAdapter adapter, int i) {
        return adapter.getItem(i);
    }

    @Override
    public final long getItemId(int i) {
        Tweet j1 = getItem(i);
        // Null items report -1 as their id.
        return j1 != null ? j1.id : -1L;
    }

    /** The screen whose lifecycle the list's loading follows. */
    public final BaseActivity getLifecycleOwner() {
        return context;
    }
}
