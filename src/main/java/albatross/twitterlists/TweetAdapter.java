/*
 * Recycler adapter for a timeline of tweets, with diffing done by ListAdapter through Tweet's
 * DIFF_CALLBACK. Each tweet gets one of three row kinds: quote, the sessionSuffix kind, or plain.
 * The kind is chosen from the tweet in getItemViewType and used again in onBindViewHolder. Every
 * holder shares one ClickHandler, which reads tweets back through getTweetAt. Every holder also
 * shares one lazily built LinkTouchMovementMethod.
 */
package albatross.twitterlists;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.TweetBinding;
import app.binding2.TweetItemBinding2;
import app.binding2.TweetItemBinding3;
import app.tweet.ui.QuoteTweetViewHolder;
import app.tweet.ui.ReplyTweetViewHolder;
import app.tweet.ui.TweetPresenter;
import app.tweet.ui.TweetViewHolder;
import app.ui2.BaseActivity;
import com.solvonex.mowen.albatross.Layouts;
import com.solvonex.mowen.albatross.tweet.Tweet;
import com.twitter.sdk.android.core.TwitterSession;

import text.links.LinkTouchMovementMethod;

public final class TweetAdapter extends androidx.recyclerview.widget.ListAdapter<Tweet, RecyclerView.ViewHolder> {

    public final BaseActivity context;
    public final kotlin.Lazy lazyHelper;
    public final ClickHandler clickHandler;
    public final LayoutInflater inflater;

    /**
     * View types are 0 for an empty slot, 2 for a quote, 3 when sessionSuffix is positive and 1
     * otherwise. isQuote is checked first, so a quote with a positive sessionSuffix still gets
     * type 2.
     */
    @Override
    public final int getItemViewType(int position) {
        Tweet tweetAt = getItem(position);
        if (tweetAt == null) {
            return 0;
        } else if (tweetAt.isQuote) {
            return 2;
        } else {
            return tweetAt.sessionSuffix > 0L ? 3 : 1;
        }
    }

    /**
     * The tweet id, as the timeline's adapter reports it (-1 without a tweet): the list screen saves the first
     * shown post's id as its scroll position.
     */
    @Override
    public final long getItemId(int position) {
        Tweet tweetAt = getItem(position);
        return tweetAt != null ? tweetAt.id : -1L;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Tweet tweetAt = getItem(position);
        // Null items are not bound, so such a holder keeps whatever it last showed.
        if (tweetAt != null) {
            int viewType;
            if (tweetAt.isQuote) {
                viewType = 2;
            } else if (tweetAt.sessionSuffix > 0L) {
                viewType = 3;
            } else {
                viewType = 1;
            }
            // The type is worked out again with the same rules as getItemViewType. The casts below
            // only hold while both stay in step with onCreateViewHolder.
            switch (viewType) {
                case 1:
                    TweetViewHolder holder2 = (TweetViewHolder) holder;
                    holder2.bind(tweetAt);
                    break;
                case 2:
                    QuoteTweetViewHolder quoteHolder = (QuoteTweetViewHolder) holder;
                    quoteHolder.bindTweet(tweetAt);
                    break;
                case 3:
                    ReplyTweetViewHolder replyHolder = (ReplyTweetViewHolder) holder;
                    replyHolder.bindTweet(tweetAt);
                    break;
            }
        }
    }

    public TweetAdapter(BaseActivity context, TweetPresenter tweetPresenter) {
        super(Tweet.COMPANION.getDIFF_CALLBACK());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Supplies the movement method on first use; the Lazy calls createServices once for this
        // adapter's context and caches the result.
        final class ServicesProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                TwitterSession session = Layouts.session;
                return Layouts.createServices(TweetAdapter.this.context);
            }

            public ServicesProvider() {
                super(0);
            }
        }
        // Lazy creation puts off createServices until the first view holder is built, and every
        // later holder reuses that instance.
        this.lazyHelper = kotlin.LazyKt.lazy(new ServicesProvider());
        this.clickHandler = new ClickHandler(tweetPresenter, this);
    }

    /**
     * Static accessor through which ClickHandler reads getItem, which is protected in ListAdapter.
     */
    public static final Tweet getTweetAt(TweetAdapter adapter, int position) {
        return adapter.getItem(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        kotlin.Lazy lazyHelper = this.lazyHelper;
        ClickHandler clickHandler = this.clickHandler;
        LayoutInflater inflater = this.inflater;
        RecyclerView.ViewHolder holder;
        if (viewType == 2) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
            TweetItemBinding2 quoteBinding = QuoteTweetViewHolder.Factory.inflate(inflater, parent);
            LinkTouchMovementMethod movement = (LinkTouchMovementMethod) lazyHelper.getValue();
            holder = new QuoteTweetViewHolder(quoteBinding, movement, clickHandler);
        } else {
            // Every type other than 2 and 3 gets a plain TweetViewHolder, including 0 for an empty
            // slot and 1.
            if (viewType != 3) {
                Object settings = TweetViewHolder.settings;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
                TweetBinding tweetBinding = TweetViewHolder.Factory.inflate(inflater, parent);
                LinkTouchMovementMethod movement2 = (LinkTouchMovementMethod) lazyHelper.getValue();
                holder = new TweetViewHolder(tweetBinding, movement2, clickHandler);
            } else {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
                TweetItemBinding3 replyBinding = ReplyTweetViewHolder.Factory.inflate(inflater, parent);
                LinkTouchMovementMethod movement3 = (LinkTouchMovementMethod) lazyHelper.getValue();
                holder = new ReplyTweetViewHolder(replyBinding, movement3, clickHandler);
            }
        }
        return holder;
    }

    /** Shows the given tweets (the mentions list sets its whole page list). */
    public final void setItems(java.util.List<Tweet> tweets) {
        // submitList diffs the new list against the current one with the diff callback.
        submitList(tweets);
    }
}
