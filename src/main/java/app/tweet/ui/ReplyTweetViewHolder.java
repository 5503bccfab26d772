/*
 * RecyclerView row for the reply-tweet layout, set up like the quote row but on TweetItemBinding3.
 * The constructor wires one IndexedClickListener to the root and its child views, puts a
 * long-click listener on retweetIcon2 alone, and gives nameText link touch handling. It then
 * applies theme and display settings once: card margins, an optional condensed constraint set, a
 * hidden name line and text scaling. bindTweet sets each ticker's animation flag, sets the tweet
 * and flushes the bindings; positionOrNull reports the adapter position.
 */
package app.tweet.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.IndexedClickListener;
import app.timeline.LongClickListener;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.tweet.Tweet;
import com.robinhood.ticker.TickerView;

import app.binding2.TweetItemBinding3;

import app.misc.ThemeUtils;
import app.misc.ViewUtilsKt;

import text.links.LinkTouchMovementMethod;

public final class ReplyTweetViewHolder extends RecyclerView.ViewHolder {
    public static final int NONE = 0;
    public final TweetItemBinding3 binding;
    public final kotlin.jvm.functions.Function3<View, TweetAction, Integer, kotlin.Unit> onAction;

    public void bindTweet(final Tweet data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        final TweetItemBinding3 currentBinding = binding;
        TickerView favoriteCount = currentBinding.likeCount2;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(favoriteCount, "binding.favoriteCount");
        final Tweet tweet = currentBinding.tweet2;
        // A row with nothing bound counts as id 0, so the ticker animates only when the incoming
        // id equals the bound one. Refreshing tweet 42 animates the count; a recycled row going
        // from 42 to 57 jumps straight to the new value.
        final long currentTweetId = tweet != null ? tweet.id : 0L;
        boolean sameTweet = true;
        if (currentTweetId != data.id) {
            sameTweet = false;
        }

        ViewUtilsKt.setTickerAnimated(favoriteCount, sameTweet);
        // The second ticker repeats the test against the same bound tweet, read before setTweet
        // below rebinds the row.
        TickerView retweetCount = currentBinding.shareCount;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(retweetCount, "binding.retweetCount");
        final Tweet boundTweet = currentBinding.tweet2;
        long boundTweetId;
        if (boundTweet != null) {
            boundTweetId = boundTweet.id;
        } else {
            boundTweetId = 0L;
        }

        boolean sameBoundTweet = boundTweetId == data.id;
        ViewUtilsKt.setTickerAnimated(retweetCount, sameBoundTweet);
        // There is no actions sub-binding here. executePendingBindings applies the values now, so
        // the row is measured with this tweet before layout.
        currentBinding.setTweet(data);
        currentBinding.executePendingBindings();
    }

    /** The inflater under the name the lists' tweet adapter uses. */
    public static final class Factory {
        public static TweetItemBinding3 inflate(LayoutInflater inflater, android.view.ViewGroup parent) {
            return Inflater.inflate(inflater, parent);
        }
    }

    public static final class Inflater {
        public static TweetItemBinding3 inflate(LayoutInflater inflater, android.view.ViewGroup parent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
            int id = TweetItemBinding3.LAYOUT_ID;
            // The parent is required so the row gets its layout params, and attachToParent is
            // false because RecyclerView attaches the row itself.
            TweetItemBinding3 binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.view_holder_tweet_reply, parent, false);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, parent, false)");
            return binding;
        }
    }

    public ReplyTweetViewHolder(final TweetItemBinding3 binding,
                                final LinkTouchMovementMethod method,
                                final kotlin.jvm.functions.Function3<? super View, ? super TweetAction, ? super Integer, kotlin.Unit> input) {
        super(binding.getRoot());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(method, "method");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(input, "input");
        final View root = binding.getRoot();
        this.binding = binding;
        this.onAction = (kotlin.jvm.functions.Function3<View, TweetAction, Integer, kotlin.Unit>) input;
        // One IndexedClickListener, built with 22 and this holder, serves every click target. The
        // LongClickListener, built with 1 and this holder, goes only on retweetIcon2.
        final IndexedClickListener router = new IndexedClickListener(22, this);
        final LongClickListener longClickListener = new LongClickListener(1, this);
        final Context context = root.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
        ThemeUtils.applyThemeToBinding(context, binding);
        root.setOnClickListener(router);
        final View retweetIcon = binding.retweetIcon2;
        retweetIcon.setOnClickListener(router);
        retweetIcon.setOnLongClickListener(longClickListener);
        final MaterialTextView nameText = binding.nameText;
        nameText.setOnClickListener(router);
        // nameText takes the shared movement method for touches on its text and still forwards
        // plain clicks to the router.
        nameText.setMovementMethod(method);
        final TickerView likeCount = binding.likeCount2;
        likeCount.setOnClickListener(router);
        final TickerView shareCount = binding.shareCount;
        shareCount.setOnClickListener(router);
        binding.replyCount2.setOnClickListener(router);
        binding.retweetCount2.setOnClickListener(router);
        binding.avatar2.setOnClickListener(router);
        binding.shareIcon.setOnClickListener(router);
        binding.replyIcon2.setOnClickListener(router);
        binding.moreIcon.setOnClickListener(router);
        binding.mediaIcon.setOnClickListener(router);
        final TweetDisplaySettings settings = TweetViewHolder.settings;
        // The settings are read from the context once per holder, passed to the binding through
        // setPoll, and drive the layout choices below.
        final TweetDisplaySettings displaySettings = TweetViewHolder.Factory.getSettings(context);
        binding.setPoll(displaySettings);
        // With cards off, the root's card margins are reset; the root must be a MaterialCardView,
        // or this cast throws.
        if (!displaySettings.showCards) {
            ViewUtilsKt.resetCardMargins((MaterialCardView) root);
        }

        // In condensed mode, the constraints from keyframe_condensed_tweet replace those of
        // binding.root, which must be a ConstraintLayout. ConstraintSet matches views by id, so
        // both layouts must share view ids.
        if (displaySettings.condensed) {
            final ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(context, R.layout.keyframe_condensed_tweet);
            constraintSet.applyTo(binding.root);
        }

        final MaterialTextView moreText = binding.moreText;
        final MaterialTextView bodyText = binding.bodyText;
        int nameMode = displaySettings.nameDisplayMode;
        // Mode 1 hides bodyText and mode 2 hides moreText (8 is View.GONE); other modes leave both
        // shown.
        if (nameMode != 1) {
            if (nameMode == 2) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(moreText, "binding.username");
                moreText.setVisibility(8);
            }
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bodyText, "binding.name");
            bodyText.setVisibility(8);
        }

        final float textScale = displaySettings.textScale;
        // -1 keeps the default text size
        boolean scaleUnset;
        if (textScale != -1.0F) {
            scaleUnset = false;
        } else {
            scaleUnset = true;
        }

        // Any value other than -1, such as 1.2, goes to five MaterialTextViews through
        // scaleMaterialTextSize and to the two tickers through their own helper.
        if (!scaleUnset) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(moreText, "binding.username");
            ViewUtilsKt.scaleMaterialTextSize(moreText, textScale);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bodyText, "binding.name");
            ViewUtilsKt.scaleMaterialTextSize(bodyText, textScale);
            final MaterialTextView shareText = binding.shareText;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(shareText, "binding.time");
            ViewUtilsKt.scaleMaterialTextSize(shareText, textScale);
            final MaterialTextView retweetText = binding.retweetText;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(retweetText, "binding.source");
            ViewUtilsKt.scaleMaterialTextSize(retweetText, textScale);
            ViewUtilsKt.scaleMaterialTextSize(nameText, textScale);
            ViewUtilsKt.scaleTickerTextSize(likeCount, textScale);
            ViewUtilsKt.scaleTickerTextSize(shareCount, textScale);
        }
    }

    /** Binds [data]; the timeline adapter's name for bindTweet. */
    public final void bind(final Tweet data) {
        bindTweet(data);
    }

    /** The row's position in its adapter, or null while it has none. */
    public final Integer positionOrNull() {
        // getBindingAdapterPosition gives NO_POSITION (-1) while the row awaits a rebind or has
        // been removed; that maps to null, and any other position, such as 3, is boxed unchanged.
        int position = getBindingAdapterPosition();
        return position == RecyclerView.NO_POSITION ? null : position;
    }
}
