/*
 * Concrete binding for a tweet card, which maps a 28-slot view array onto TweetItemBinding2's
 * fields. That array includes an included view_retweet_section binding in slot 22. The binding
 * turns a Tweet and a TweetDisplaySettings into text, counts, colors, icons and visibilities.
 * setTweet and setPoll store their value, set a dirty bit and request a rebind. executeBindings
 * later snapshots and clears the bits under the lock, recomputes only what depends on changed
 * inputs, writes it to the views and then runs the included binding. For a retweet, the name,
 * handle and avatar shown come from the original-author fields of the tweet.
 */
package app.binding2;

import app.binding.BindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TweetFormatter;
import app.tweet.ui.TweetDisplaySettings;
import app.util.AppUtils;

import com.google.android.material.card.MaterialCardView;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.media.MiniMediaView;
import com.solvonex.mowen.albatross.poll.PollData;
import com.solvonex.mowen.albatross.poll.PollView;
import com.solvonex.mowen.albatross.tweet.Tweet;
import com.robinhood.ticker.TickerView;

@SuppressWarnings("ALL")
public final class TweetItemBindingImpl extends TweetItemBinding2 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  /**
   * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll replaces it
   * with 0x8.
   */
  public long mDirtyFlags = -1L;

  static {
    // 28 slots in all. The include sits inside the view in slot 1, and its binding is placed in
    // slot 22.
    sIncludes = new ViewDataBinding.IncludedLayouts(28);
    sIncludes.setIncludes(1, new String[]{"view_retweet_section"},  new int[]{22}, new int[]{R.layout.view_retweet_section});
    sViewsWithIds = new SparseIntArray();
    // Views found only by their id take slots 23 to 27.
    sViewsWithIds.put(R.id.inner, 23);
    sViewsWithIds.put(R.id.first_stats, 24);
    sViewsWithIds.put(R.id.reply, 25);
    sViewsWithIds.put(R.id.share, 26);
    sViewsWithIds.put(R.id.more, 27);
  }

  public TweetItemBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // mapBindings walks the inflated tree once, filling all 28 slots and creating the included
    // binding.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }

  private TweetItemBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The argument order must match TweetItemBinding2's constructor, and each index selects the
    // slot mapBindings filled for that view.
    super(bindingComponent, root
        , (TextView) bindings[8]
        , (ImageView) bindings[20]
        , (TickerView) bindings[16]
        , (ConstraintLayout) bindings[23]
        , (TextView) bindings[13]
        , (MiniMediaView) bindings[14]
        , (TextView) bindings[12]
        , (PollView) bindings[15]
        , (ImageView) bindings[10]
        , (TextView) bindings[11]
        , (MiniMediaView) bindings[9]
        , (ImageView) bindings[27]
        , (TextView) bindings[4]
        , (ImageView) bindings[2]
        , (TickerView) bindings[18]
        , (ImageView) bindings[25]
        , (TickerView) bindings[19]
        , (ImageView) bindings[21]
        , (TickerView) bindings[17]
        , (AbstractTweetBinding) bindings[22]
        , (ImageView) bindings[26]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (ImageView) bindings[5]
        );
    final Barrier barrier = (Barrier) bindings[24];
    this.userName.setTag(null);
    this.avatar.setTag(null);
    this.displayName.setTag(null);
    this.handle.setTag(null);
    this.miniMedia.setTag(null);
    this.body.setTag(null);
    this.poll2.setTag(null);
    this.verified.setTag(null);
    this.date.setTag(null);
    ((MaterialCardView) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    this.quotedMedia.setTag(null);
    this.quotedName.setTag(null);
    this.quotedVerified.setTag(null);
    this.replyCount.setTag(null);
    this.retweetCount.setTag(null);
    this.retweetIcon.setTag(null);
    this.likeCount.setTag(null);
    // Registers this binding as the container of the included one, so the included binding's
    // rebind requests are routed through this binding.
    final ViewDataBinding includedBinding = this.actions;
    if (includedBinding != null) {
      setContainedBinding(includedBinding);
    }
    this.via.setTag(null);
    this.quotedHandle.setTag(null);
    this.quotedBody.setTag(null);
    this.quotedIcon.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x8 is the first-binding bit. It falls inside both the 0xa and 0xe masks, so the next
        // pass recomputes everything and also applies the fixed values. The included section is
        // invalidated too so it rebinds in the same pass.
        mDirtyFlags = 0x8L;
    }
    this.actions.invalidateAll();
    super.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included section also counts, because executeBindings ends by running
    // it.
    if (this.actions.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the included section binding, which is the only observed field.
        return onChangeActions((AbstractTweetBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeActions(AbstractTweetBinding actions, int fieldId) {
    // Field id 0 means the whole object changed. Only then is bit 0x1 set and the change reported
    // as handled.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

    @Override
    public final void setTweet(@Nullable final Tweet tweet) {
      // Marking bit 0x2 makes the next executeBindings recompute every tweet-derived value.
      this.mTweet = tweet;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(33);
      super.requestRebind();
    }
    @Override
    public final void setPoll(@Nullable final TweetDisplaySettings poll) {
      // Bit 0x4 covers the settings, which affect only the source visibility and the timestamp.
      this.mPoll = poll;
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(19);
      super.requestRebind();
    }

  @Override
  public final void executeBindings() {
    // Dirty bits: 0x1 included section, 0x2 tweet, 0x4 display settings, 0x8 first binding;
    // the higher bits record which alternative values have to be read.
    long dirtyFlags = 0;
    // Snapshot then clear under the lock, so a setter called during this pass sets fresh bits and
    // schedules another rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final Tweet tweet = mTweet;
    final TweetDisplaySettings poll = mPoll;
    boolean sourceIsEmpty = false;
    int likeCountColor = 0;
    Spannable linkifiedBody = null;
    String quoteMedia = null;
    String tweetMedia = null;
    int retweetCountColor = 0;
    String retweetCountText = null;
    Drawable retweetIconDrawable = null;
    int likeCountVisibility = 0;
    String replyCountText = null;
    String quoteCountText = null;
    int verifiedVisibility = 0;
    String formattedQuoteTag = null;
    String timestampText = null;
    String quoteProfileUrl = null;
    boolean isRetweet = false;
    String likeCountText = null;
    int quoteCountVisibility = 0;
    int replyCountVisibility = 0;
    String formattedSource = null;
    String quoteName = null;
    Spannable linkifiedQuoteBody = null;
    Drawable likeIconDrawable = null;
    int retweetCountVisibility = 0;
    String quoteBody = null;
    String tweetBody = null;
    PollData pollData = null;

    // 0xe covers tweet, settings and first binding. The nested 0xa block runs only for a tweet or
    // first-binding change, since nothing inside it reads the settings.
    if ((dirtyFlags & 0xeL) != 0) {
      if ((dirtyFlags & 0xaL) != 0) {
        int quoteCount = 0;
        int favoriteCount = 0;
        boolean favorited = false;
        int retweetCount = 0;
        String quoteTag = null;
        boolean verified = false;
        boolean retweeted = false;
        int replyCount = 0;
        // With a null tweet every local keeps its default. For example, favoriteCount stays 0, so
        // the like count turns INVISIBLE.
        if (tweet != null) {
          isRetweet = tweet.isRetweet;
          pollData = tweet.getPollData();
          verified = tweet.verified;
          quoteTag = tweet.quoteTag;
          quoteBody = tweet.quoteBody;
          favorited = tweet.favorited;
          quoteMedia = tweet.quoteMedia;
          tweetBody = tweet.body;
          tweetMedia = tweet.media;
          retweetCount = tweet.retweetCount;
          quoteName = tweet.quoteName;
          retweeted = tweet.retweeted;
          quoteProfileUrl = tweet.quoteProfileUrl;
          favoriteCount = tweet.favoriteCount;
          replyCount = tweet.replyCount;
          quoteCount = tweet.quoteCount;
        }
        if ((dirtyFlags & 0x4aL) != 0) {
          // These high bits record which alternative is needed, so later only one side of each
          // field is read. Example: isRetweet true sets 0x8000, 0x80000 and 0x200000000, so only
          // originalTag, originalName and originalProfileUrl are read. If isRetweet is false, tag,
          // name and profileUrl are read instead.
          dirtyFlags |= isRetweet ? 0x8000L : 0x4000L;
        }
        if ((dirtyFlags & 0xaL) != 0) {
          dirtyFlags |= isRetweet ? (0x80000L | 0x200000000L) : (0x40000L | 0x100000000L);
        }
        if ((dirtyFlags & 0xaL) != 0) {
          dirtyFlags |= verified ? 0x800000L : 0x400000L;
        }
        if ((dirtyFlags & 0xaL) != 0) {
          dirtyFlags |= favorited ? (0x200000L | 0x80000000L) : (0x100000L | 0x40000000L);
        }
        if ((dirtyFlags & 0xaL) != 0) {
          dirtyFlags |= retweeted ? (0x2000L | 0x2000000L) : (0x1000L | 0x1000000L);
        }
        verifiedVisibility = verified ? View.VISIBLE : View.GONE;
        formattedQuoteTag = this.date.getResources().getString(R.string.format_username, quoteTag);
        linkifiedQuoteBody = AppUtils.linkify(quoteBody);
        // The liked and retweeted states each choose an accent color and the active icon;
        // otherwise the grey #929599 and the day/night icon are used.
        final String likeColor = favorited ? "#db436b" : "#929599";
        likeIconDrawable = AppCompatResources.getDrawable(this.avatar.getContext(),
            favorited ? R.drawable.ic_favorite_active : R.drawable.ic_favorite_daynight);
        linkifiedBody = AppUtils.linkify(tweetBody);
        retweetCountText = TweetFormatter.formatRetweets(getRoot().getContext(), retweetCount);
        // A zero count hides its count view. Like and retweet counts become INVISIBLE and keep
        // their space, while reply and quote counts become GONE. Example: retweetCount 0 gives
        // INVISIBLE, and retweetCount 3 gives VISIBLE with the formatted text.
        final boolean noRetweets = retweetCount == 0;
        final String retweetColor = retweeted ? "#4397db" : "#929599";
        retweetIconDrawable = AppCompatResources.getDrawable(this.retweetIcon.getContext(),
            retweeted ? R.drawable.ic_retweet_active : R.drawable.ic_retweet_daynight);
        final boolean noLikes = favoriteCount == 0;
        likeCountText = TweetFormatter.formatLikes(getRoot().getContext(), favoriteCount);
        final boolean noReplies = replyCount == 0;
        replyCountText = TweetFormatter.formatReplies(getRoot().getContext(), replyCount);
        quoteCountText = TweetFormatter.formatQuotes(getRoot().getContext(), quoteCount);
        final boolean noQuotes = quoteCount == 0;
        if ((dirtyFlags & 0xaL) != 0) {
          dirtyFlags |= noRetweets ? 0x200L : 0x100L;
        }
        if ((dirtyFlags & 0xaL) != 0) {
          dirtyFlags |= noLikes ? 0x800L : 0x400L;
        }
        if ((dirtyFlags & 0xaL) != 0) {
          dirtyFlags |= noReplies ? 0x20000L : 0x10000L;
        }
        if ((dirtyFlags & 0xaL) != 0) {
          dirtyFlags |= noQuotes ? 0x20L : 0x10L;
        }
        likeCountColor = Color.parseColor(likeColor);
        retweetCountVisibility = noRetweets ? View.INVISIBLE : View.VISIBLE;
        retweetCountColor = Color.parseColor(retweetColor);
        likeCountVisibility = noLikes ? View.INVISIBLE : View.VISIBLE;
        replyCountVisibility = noReplies ? View.GONE : View.VISIBLE;
        quoteCountVisibility = noQuotes ? View.GONE : View.VISIBLE;
      }
      // These run for a tweet or settings change because the timestamp format depends on
      // absoluteTime. A null tweet gives timestamp 0, and null settings give absoluteTime false.
      final long timestamp = tweet != null ? tweet.timestamp : 0L;
      final String source = tweet != null ? tweet.source : null;
      final boolean absoluteTime = poll != null ? poll.absoluteTime : false;
      if ((dirtyFlags & 0xaL) != 0) {
        formattedSource = this.via.getResources().getString(R.string.format_source, source);
      }
      // A null source counts as not empty, so whether it shows then depends only on the settings.
      sourceIsEmpty = source != null ? source.isEmpty() : false;
      if ((dirtyFlags & 0xeL) != 0) {
        dirtyFlags |= sourceIsEmpty ? 0x8000000L : 0x4000000L;
      }
      timestampText = TweetFormatter.formatTimestamp(getRoot().getContext(), timestamp, absoluteTime);
    }

    String originalTag = null;
    String tag = null;
    String name = null;
    String originalName = null;
    String profileUrl = null;
    String originalProfileUrl = null;
    // 0x3000cc000 is the union of the six alternative bits set above.
    if ((dirtyFlags & 0x3000cc000L) != 0) {
      if ((dirtyFlags & 0x8000L) != 0 && tweet != null) {
        originalTag = tweet.originalTag;
      }
      if ((dirtyFlags & 0x4000L) != 0 && tweet != null) {
        tag = tweet.tag;
      }
      if ((dirtyFlags & 0x40000L) != 0 && tweet != null) {
        name = tweet.name;
      }
      if ((dirtyFlags & 0x80000L) != 0 && tweet != null) {
        originalName = tweet.originalName;
      }
      if ((dirtyFlags & 0x100000000L) != 0 && tweet != null) {
        profileUrl = tweet.profileUrl;
      }
      if ((dirtyFlags & 0x200000000L) != 0 && tweet != null) {
        originalProfileUrl = tweet.originalProfileUrl;
      }
    }

    boolean hideSource = false;
    // This bit is set only for a non-empty source. The source is then shown only when showSource
    // is on and compact is off, and null settings hide it.
    if ((dirtyFlags & 0x4000000L) != 0) {
      final boolean showSource = poll != null && (poll.showSource && !poll.compact);
      hideSource = !showSource;
    }

    final long tweetDirty = dirtyFlags & 0xaL;
    boolean shownTagIsNull = false;
    String shownTag = null;
    String shownName = null;
    String shownProfileUrl = null;
    if (tweetDirty != 0) {
      // A retweet shows the original author's tag, name and avatar URL; otherwise the tweet's own
      // are shown.
      shownTag = isRetweet ? originalTag : tag;
      shownName = isRetweet ? originalName : name;
      shownProfileUrl = isRetweet ? originalProfileUrl : profileUrl;
      shownTagIsNull = shownTag == null;
      dirtyFlags |= shownTagIsNull ? 0x80L : 0x40L;
    }

    final long settingsDirty = dirtyFlags & 0xeL;
    int sourceVisibility = 0;
    if (settingsDirty != 0) {
      // An empty source hides the view whatever the settings say. Example: source "" sets
      // sourceIsEmpty, forces hideSource and yields GONE.
      if (sourceIsEmpty) {
        hideSource = true;
      }
      dirtyFlags |= hideSource ? 0x20000000L : 0x10000000L;
      sourceVisibility = hideSource ? View.GONE : View.VISIBLE;
    }

    final long bindTweet = dirtyFlags & 0xaL;
    String formattedTag = null;
    if (bindTweet != 0) {
      // A missing tag is formatted as an empty string instead of being passed as null.
      final String tagText = shownTagIsNull ? "" : shownTag;
      formattedTag = this.quotedBody.getResources().getString(R.string.format_username, tagText);
    }

    // All tweet-derived values are written together. For example, the linkified body goes to
    // userName, the like icon to avatar, and the like text, color and visibility to displayName.
    if (bindTweet != 0) {
      TextViewBindingAdapter.setText(this.userName, linkifiedBody);
      this.avatar.setImageDrawable(likeIconDrawable);
      this.displayName.setText(likeCountText);
      this.displayName.setTextColor(likeCountColor);
      this.displayName.setVisibility(likeCountVisibility);
      TextViewBindingAdapter.setText(this.handle, linkifiedQuoteBody);
      this.miniMedia.setMedia(quoteMedia, quoteBody);
      TextViewBindingAdapter.setText(this.body, quoteName);
      BindingAdapter.bindPoll(this.poll2, pollData);
      BindingAdapter.setAvatar(this.verified, quoteProfileUrl);
      TextViewBindingAdapter.setText(this.date, formattedQuoteTag);
      this.quotedMedia.setMedia(tweetMedia, tweetBody);
      TextViewBindingAdapter.setText(this.quotedName, shownName);
      BindingAdapter.setAvatar(this.quotedVerified, shownProfileUrl);
      this.replyCount.setText(replyCountText);
      this.replyCount.setVisibility(replyCountVisibility);
      this.retweetCount.setText(quoteCountText);
      this.retweetCount.setVisibility(quoteCountVisibility);
      this.retweetIcon.setImageDrawable(retweetIconDrawable);
      this.likeCount.setText(retweetCountText);
      this.likeCount.setTextColor(retweetCountColor);
      this.likeCount.setVisibility(retweetCountVisibility);
      TextViewBindingAdapter.setText(this.via, formattedSource);
      TextViewBindingAdapter.setText(this.quotedBody, formattedTag);
      this.quotedIcon.setVisibility(verifiedVisibility);
    }

    // Runs only on the first pass: the grey text color of replyCount and retweetCount does not
    // depend on the tweet.
    if ((dirtyFlags & 0x8L) != 0) {
      this.replyCount.setTextColor(Color.parseColor("#929599"));
      this.retweetCount.setTextColor(Color.parseColor("#929599"));
      w0.c_2.a(this.quotedHandle);
    }
    // Source visibility and the timestamp depend on both inputs, so they are written when the
    // tweet, settings or first-binding bit is set.
    if ((dirtyFlags & 0xeL) != 0) {
      this.via.setVisibility(sourceVisibility);
      TextViewBindingAdapter.setText(this.quotedHandle, timestampText);
    }
    // On every pass, the included section's own bindings run after this layout's.
    executeBindingsOn(this.actions);
  }
}
