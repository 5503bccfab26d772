package app.tweet.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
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

/**
 * Holder for a quoted tweet. Every tappable child sends clicks to one shared ClickRouter; only the
 * two verified views also take long presses.
 */
public class QuoteTweetViewHolder extends RecyclerView.ViewHolder {
    public static final int NONE = 0;
    public final TweetItemBinding2 binding;
    public final nc.Function3<View, TweetAction, Integer, cc.Unit> onAction;

    public void bindTweet(final Tweet data) {
        oc.Intrinsics.e("data", data);
        final TweetItemBinding2 currentBinding = binding;
        TickerView favoriteCount = currentBinding.displayName;
        oc.Intrinsics.d("binding.favoriteCount", favoriteCount);
        final Tweet tweet = currentBinding.tweet;
        // The ticker animates only when the holder is rebound to the same tweet id. A new tweet
        // jumps straight to its count, and a first bind compares against 0.
        final long currentTweetId = tweet != null ? tweet.id : 0L;
        boolean sameTweet = true;
        if (currentTweetId != data.id) {
            sameTweet = false;
        }

        ViewUtilsKt.setTickerAnimated(favoriteCount, sameTweet);
        TickerView retweetCount = currentBinding.likeCount;
        oc.Intrinsics.d("binding.retweetCount", retweetCount);
        // setTweet has not run yet, so this still sees the previously bound tweet.
        final Tweet boundTweet = currentBinding.tweet;
        long boundTweetId;
        if (boundTweet != null) {
            boundTweetId = boundTweet.id;
        } else {
            boundTweetId = 0L;
        }

        boolean sameBoundTweet = boundTweetId == data.id;
        ViewUtilsKt.setTickerAnimated(retweetCount, sameBoundTweet);
        // Both id checks must come before setTweet replaces the bound tweet, or they would always
        // match and every rebind would animate.
        currentBinding.setTweet(data);
        currentBinding.actions.setTweet(data);
        currentBinding.f();
    }

    public QuoteTweetViewHolder(TweetItemBinding2 binding, final LinkTouchMovementMethod method, final nc.Function3<? super View, ? super TweetAction, ? super Integer, cc.Unit> input) {
        super(binding.e_3);
        oc.Intrinsics.e("method", method);
        oc.Intrinsics.e("input", input);
        final View root = binding.e_3;
        this.binding = binding;
        this.onAction = (nc.Function3<View, TweetAction, Integer, cc.Unit>) input;
        // One router instance serves all clickable children and gets this holder so it can report
        // against it.
        final ClickRouter router = new ClickRouter(10, this);
        final TweetLongClickListener longClickListener = new TweetLongClickListener(this);
        final Context context = root.getContext();
        oc.Intrinsics.d("context", context);
        ThemeUtils.applyThemeToBinding(context, binding);
        root.setOnClickListener(router);
        binding.actions.e_3.setOnClickListener(router);
        binding.tweetContainer.setOnClickListener(router);
        final View quotedVerified = binding.quotedVerified;
        quotedVerified.setOnClickListener(router);
        // Only quotedVerified and verified take long presses.
        quotedVerified.setOnLongClickListener(longClickListener);
        final View verified = binding.verified;
        verified.setOnClickListener(router);
        verified.setOnLongClickListener(longClickListener);
        final TextView userName = binding.userName;
        userName.setOnClickListener(router);
        // userName and handle use the link movement method so links inside their text respond to
        // touch.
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
        final TweetDisplaySettings displaySettings = TweetViewHolder.Factory.getSettings(context);
        binding.setPoll(displaySettings);
        // With cards off, the root's card margins are reset; the cast requires the root view to be
        // a MaterialCardView.
        if (!displaySettings.showCards) {
            ViewUtilsKt.resetCardMargins((MaterialCardView) root);
        }

        final TextView quotedBody = binding.quotedBody;
        final TextView quotedName = binding.quotedName;
        int nameMode = displaySettings.nameDisplayMode;
        // nameMode 1 hides quotedName and 2 hides quotedBody; any other value shows both. 8 is
        // View.GONE, so a hidden view takes no layout space.
        if (nameMode != 1) {
            if (nameMode == 2) {
                oc.Intrinsics.d("binding.username", quotedBody);
                quotedBody.setVisibility(8);
            }
        } else {
            oc.Intrinsics.d("binding.name", quotedName);
            quotedName.setVisibility(8);
        }

        final float textScale = displaySettings.textScale;
        // -1 keeps the default text size
        int scaleUnset;
        // Only exactly -1 skips scaling. Any other value, 0 included, scales every listed text
        // view and both tickers.
        if (textScale != -1.0F) {
            scaleUnset = 0;
        } else {
            scaleUnset = 1;
        }

        // Settings are read once here at construction, so later changes reach only newly created
        // holders.
        if (scaleUnset == 0) {
            oc.Intrinsics.d("binding.username", quotedBody);
            ViewUtilsKt.scaleTextSize(quotedBody, textScale);
            oc.Intrinsics.d("binding.name", quotedName);
            ViewUtilsKt.scaleTextSize(quotedName, textScale);
            final TextView date = binding.date;
            oc.Intrinsics.d("binding.innerUsername", date);
            ViewUtilsKt.scaleTextSize(date, textScale);
            final TextView body = binding.body;
            oc.Intrinsics.d("binding.innerName", body);
            ViewUtilsKt.scaleTextSize(body, textScale);
            final TextView quotedHandle = binding.quotedHandle;
            oc.Intrinsics.d("binding.time", quotedHandle);
            ViewUtilsKt.scaleTextSize(quotedHandle, textScale);
            final TextView via = binding.via;
            oc.Intrinsics.d("binding.source", via);
            ViewUtilsKt.scaleTextSize(via, textScale);
            ViewUtilsKt.scaleTextSize(userName, textScale);
            ViewUtilsKt.scaleTextSize(handle, textScale);
            ViewUtilsKt.scaleTickerTextSize(displayName, textScale);
            ViewUtilsKt.scaleTickerTextSize(likeCount, textScale);
        }
    }

    public static final class Inflater {
        public static TweetItemBinding2 inflate2(LayoutInflater inflater, RecyclerView parent) {
            oc.Intrinsics.e("parent", parent);
            int id = TweetItemBinding2.LAYOUT_ID;
            DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.a;
            // Inflated without attaching to parent; parent only supplies layout params, and
            // RecyclerView attaches the view itself later.
            TweetItemBinding2 binding = (TweetItemBinding2) ViewDataBinding.h(inflater, R.layout.view_holder_tweet_quote, parent, false, null);
            oc.Intrinsics.d("inflate(layoutInflater, parent, false)", binding);
            return binding;
        }
    }
}
