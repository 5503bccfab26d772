/*
 * RecyclerView row for the quote-tweet layout. The constructor stores the binding and the onAction
 * callback, and routes clicks from the root and its child views to one shared ClickRouter. It adds
 * a long-click listener to the two verified views and applies theme and display settings once:
 * card margins, a hidden name line and text scaling. bindTweet runs on each bind; it chooses per
 * ticker whether to animate, hands the tweet to the binding and its actions sub-binding, and
 * flushes the bindings at once.
 */
package app.tweet.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.tweet.Tweet;
import com.robinhood.ticker.TickerView;

import app.binding2.TweetItemBinding2;

import app.misc.ThemeUtils;
import app.misc.ViewUtilsKt;

import app.ui.ClickRouter;

import text.links.LinkTouchMovementMethod;

public class QuoteTweetViewHolder extends RecyclerView.ViewHolder {
    public static final int NONE = 0;
    public final TweetItemBinding2 binding;
    /**
     * Receives the pressed view, the gesture kind and the adapter position; TweetLongClickListener
     * calls it for long presses.
     */
    public final kotlin.jvm.functions.Function3<View, TweetAction, Integer, kotlin.Unit> onAction;

    public void bindTweet(final Tweet data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        final TweetItemBinding2 currentBinding = binding;
        TickerView favoriteCount = currentBinding.displayName;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(favoriteCount, "binding.favoriteCount");
        final Tweet tweet = currentBinding.mTweet;
        // A row with nothing bound counts as id 0, so the ticker animates only when the incoming
        // id matches the bound one. Refreshing tweet 42 with tweet 42 animates the count; a
        // recycled row going from 42 to 57 jumps straight to the new value.
        final long currentTweetId = tweet != null ? tweet.id : 0L;
        boolean sameTweet = true;
        if (currentTweetId != data.id) {
            sameTweet = false;
        }

        // Both id checks read the bound tweet before setTweet(data) below rebinds the row, so they
        // compare the old id with the new one.
        ViewUtilsKt.setTickerAnimated(favoriteCount, sameTweet);
        TickerView retweetCount = currentBinding.likeCount;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(retweetCount, "binding.retweetCount");
        final Tweet boundTweet = currentBinding.mTweet;
        long boundTweetId;
        if (boundTweet != null) {
            boundTweetId = boundTweet.id;
        } else {
            boundTweetId = 0L;
        }

        // The same test is repeated for the likeCount ticker against the same bound tweet, so the
        // two flags agree.
        boolean sameBoundTweet = boundTweetId == data.id;
        ViewUtilsKt.setTickerAnimated(retweetCount, sameBoundTweet);
        currentBinding.setTweet(data);
        currentBinding.actions.setTweet(data);
        // executePendingBindings applies the new values now rather than on the next frame, so the
        // row is measured and drawn with this tweet before RecyclerView lays it out.
        currentBinding.executePendingBindings();
    }

    public QuoteTweetViewHolder(TweetItemBinding2 binding, final LinkTouchMovementMethod method, final kotlin.jvm.functions.Function3<? super View, ? super TweetAction, ? super Integer, kotlin.Unit> input) {
        super(binding.getRoot());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(method, "method");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(input, "input");
        final View root = binding.getRoot();
        this.binding = binding;
        this.onAction = (kotlin.jvm.functions.Function3<View, TweetAction, Integer, kotlin.Unit>) input;
        // One ClickRouter, built with 10 and this holder, serves every click target below.
        final ClickRouter router = new ClickRouter(10, this);
        // The long-click listener reaches onAction through this holder; it goes only on
        // quotedVerified and verified.
        final TweetLongClickListener longClickListener = new TweetLongClickListener(this);
        final Context context = root.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
        // Runs once per holder; rebinding the row with another tweet does not reapply it.
        ThemeUtils.applyThemeToBinding(context, binding);
        root.setOnClickListener(router);
        binding.actions.getRoot().setOnClickListener(router);
        binding.tweetContainer.setOnClickListener(router);
        final View quotedVerified = binding.quotedVerified;
        quotedVerified.setOnClickListener(router);
        quotedVerified.setOnLongClickListener(longClickListener);
        final View verified = binding.verified;
        verified.setOnClickListener(router);
        verified.setOnLongClickListener(longClickListener);
        final TextView userName = binding.userName;
        userName.setOnClickListener(router);
        // userName and handle also take the shared movement method, which handles touches on their
        // text; plain clicks on them still go to the router.
        userName.setMovementMethod(method);
        final TextView handle = binding.handle;
        handle.setOnClickListener(router);
        handle.setMovementMethod(method);
        final TickerView displayName = binding.displayName;
        displayName.setOnClickListener(router);
        final TickerView likeCount = binding.likeCount;
        likeCount.setOnClickListener(router);
        binding.retweetCount.setOnClickListener(router);
        binding.replyCount.setOnClickListener(router);
        binding.avatar.setOnClickListener(router);
        binding.retweetIcon.setOnClickListener(router);
        binding.replyIcon.setOnClickListener(router);
        binding.likeIcon.setOnClickListener(router);
        binding.quotedAvatar.setOnClickListener(router);
        final TweetDisplaySettings settings = TweetViewHolder.settings;
        // The settings are read from the context once per holder, handed to the binding through
        // setPoll, and drive the layout choices below.
        final TweetDisplaySettings displaySettings = TweetViewHolder.Factory.getSettings(context);
        binding.setPoll(displaySettings);
        // With cards off, the root's card margins are reset; the root must be a MaterialCardView,
        // or this cast throws.
        if (!displaySettings.showCards) {
            ViewUtilsKt.resetCardMargins((MaterialCardView) root);
        }

        final TextView quotedBody = binding.quotedBody;
        final TextView quotedName = binding.quotedName;
        // Mode 1 hides quotedName and mode 2 hides quotedBody; 8 is View.GONE, which also frees
        // their space. Any other mode leaves both visible.
        int nameMode = displaySettings.nameDisplayMode;
        if (nameMode != 1) {
            if (nameMode == 2) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(quotedBody, "binding.username");
                quotedBody.setVisibility(8);
            }
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(quotedName, "binding.name");
            quotedName.setVisibility(8);
        }

        final float textScale = displaySettings.textScale;
        // -1 keeps the default text size
        int scaleUnset;
        if (textScale != -1.0F) {
            scaleUnset = 0;
        } else {
            scaleUnset = 1;
        }

        // With a scale such as 1.2, the same factor goes to eight TextViews and to the two
        // tickers, which use their own helper.
        if (scaleUnset == 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(quotedBody, "binding.username");
            ViewUtilsKt.scaleTextSize(quotedBody, textScale);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(quotedName, "binding.name");
            ViewUtilsKt.scaleTextSize(quotedName, textScale);
            final TextView date = binding.date;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(date, "binding.innerUsername");
            ViewUtilsKt.scaleTextSize(date, textScale);
            final TextView body = binding.body;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(body, "binding.innerName");
            ViewUtilsKt.scaleTextSize(body, textScale);
            final TextView quotedHandle = binding.quotedHandle;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(quotedHandle, "binding.time");
            ViewUtilsKt.scaleTextSize(quotedHandle, textScale);
            final TextView via = binding.via;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(via, "binding.source");
            ViewUtilsKt.scaleTextSize(via, textScale);
            ViewUtilsKt.scaleTextSize(userName, textScale);
            ViewUtilsKt.scaleTextSize(handle, textScale);
            ViewUtilsKt.scaleTickerTextSize(displayName, textScale);
            ViewUtilsKt.scaleTickerTextSize(likeCount, textScale);
        }
    }

    /** The inflater under the name the lists' tweet adapter uses. */
    public static final class Factory {
        public static TweetItemBinding2 inflate(LayoutInflater inflater, android.view.ViewGroup parent) {
            return Inflater.inflate(inflater, parent);
        }
    }

    public static final class Inflater {
        /**
         * The parent is required so the row gets its layout params, and attachToParent is false
         * because RecyclerView attaches the row itself.
         */
        public static TweetItemBinding2 inflate(LayoutInflater inflater, android.view.ViewGroup parent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
            int id = TweetItemBinding2.LAYOUT_ID;
            TweetItemBinding2 binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.view_holder_tweet_quote, parent, false);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, parent, false)");
            return binding;
        }
    }

    /** Binds [data]; the timeline adapter's name for bindTweet. */
    public final void bind(final Tweet data) {
        bindTweet(data);
    }
}
