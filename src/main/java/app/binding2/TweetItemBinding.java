/*
 * Binds a Tweet and its display settings to a tweet card: body text, author name, handle and
 * avatar, like, retweet, quote and reply counts with their icons and colours, media, poll, source
 * line and timestamp. setTweet and setListener store their input, set a dirty bit and request a
 * rebind. executeBindings snapshots and clears the bits, adds local-only bits for which branch of
 * each condition applies, reads just the fields it needs, and writes the views grouped by mask.
 * The card also contains an included retweet-section binding. That binding is invalidated together
 * with this one and flushed at the end of every executeBindings, with a flag routing its
 * executePendingBindings back correctly.
 */
package app.binding2;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapter;
import app.binding.TweetFormatter;
import app.tweet.ui.TweetDisplaySettings;
import app.util.AppUtils;
import com.google.android.material.card.MaterialCardView;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.media.MediaView;
import com.solvonex.mowen.albatross.poll.PollData;
import com.solvonex.mowen.albatross.poll.PollView;
import com.solvonex.mowen.albatross.tweet.Tweet;
import com.robinhood.ticker.TickerView;

public final class TweetItemBinding extends TweetBinding {
  /**
   * This holds the card's single included layout for the 22-slot binding array; the static block
   * fills it in.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(22);

  /**
   * Views with ids but no binding expressions, at slots 18 to 21; slot 18 is a Barrier that the
   * constructor only casts.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Bit meanings: 1 retweet-section field change, 2 tweet, 4 settings, 8 full rebind.
   * executeBindings sets higher bits only in its local copy. Starting at -1 marks everything dirty
   * until invalidateAll replaces it with 8.
   */
  public long mDirtyFlags = -1L;
  /** True while executeBindings flushes the retweet section. */
  public boolean bindingRetweetSection;

  // The base class's views under the names this binding's code uses, and the inputs it binds.
  private final ConstraintLayout container;
  private final ImageView avatar;
  private final ViewDataBinding retweetSection;
  private final TextView sourceText;
  private final TextView usernameText;
  private Tweet tweet;
  private TweetDisplaySettings settings;

  static {
    // The retweet-section layout is included inside the view at slot 1, and its binding is placed
    // in slot 17.
    sIncludes.setIncludes(1, new String[]{"view_retweet_section"}, new int[]{17},
            new int[]{R.layout.view_retweet_section});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.first_stats, 18);
    sViewsWithIds.put(R.id.reply, 19);
    sViewsWithIds.put(R.id.share, 20);
    sViewsWithIds.put(R.id.more, 21);
  }

  public TweetItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private TweetItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[8], (ConstraintLayout) bindings[1], (ImageView) bindings[15],
            (TickerView) bindings[11], (MediaView) bindings[9], (ImageView) bindings[21], (TextView) bindings[4],
            (PollView) bindings[10], (ImageView) bindings[2], (TickerView) bindings[13], (ImageView) bindings[19],
            (TickerView) bindings[14], (ImageView) bindings[16], (TickerView) bindings[12],
            (AbstractTweetBinding) bindings[17], (ImageView) bindings[20], (TextView) bindings[7],
            (TextView) bindings[6], (TextView) bindings[3], (ImageView) bindings[5]);
    this.container = this.layout;
    this.avatar = this.quoteIcon;
    this.retweetSection = this.actions;
    this.sourceText = this.retweetText;
    this.usernameText = this.handleText;
    Barrier firstStats = (Barrier) bindings[18];
    this.text.setTag(null);
    this.container.setTag(null);
    this.likeIcon.setTag(null);
    this.likeCount.setTag(null);
    ((MaterialCardView) bindings[0]).setTag(null);
    this.media.setTag(null);
    this.nameText.setTag(null);
    this.poll.setTag(null);
    this.avatar.setTag(null);
    this.quoteCount.setTag(null);
    this.replyCount.setTag(null);
    this.retweetIcon.setTag(null);
    this.retweetCount.setTag(null);
    ViewDataBinding section = this.retweetSection;
    // The section is registered as contained only when the include produced a binding.
    if (section != null) {
      setContainedBinding(section);
    }

    this.sourceText.setTag(null);
    this.timeText.setTag(null);
    this.usernameText.setTag(null);
    this.verifiedIcon.setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Reading and clearing the flags in one locked step means a setter running meanwhile sets a
    // fresh bit and gets its own rebind.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    Tweet tweet = this.tweet;
    TweetDisplaySettings settings = this.settings;
    int replyCountVisibility;
    boolean isRetweet;
    boolean sourceEmpty;
    String body;
    int verifiedVisibility;
    Drawable likeDrawable;
    int retweetColor;
    Drawable retweetDrawable;
    String retweetCountText;
    Spannable bodyText;
    int likeColor;
    int retweetCountVisibility;
    String sourceString;
    String replyCountText;
    String mediaData;
    PollData pollData;
    int likeCountVisibility;
    String quoteCountText;
    String timestampText;
    String likeCountText;
    int quoteCountVisibility;
    // Mask 0xe covers a tweet change, a settings change or a full rebind. Inside it, 0xa (tweet or
    // full rebind) gates everything read from the tweet. A settings-only change skips that part
    // and recomputes only the source visibility and the timestamp.
    if ((dirtyFlags & 0xeL) != 0L) {
      if ((dirtyFlags & 0xaL) != 0L) {
        boolean verified;
        boolean favorited;
        int retweets;
        boolean retweeted;
        int favorites;
        int quotes;
        int replies;
        // A null tweet binds as an unverified, unliked, un-retweeted original with zero counts and
        // no body, media or poll.
        if (tweet != null) {
          isRetweet = tweet.isRetweet;
          pollData = tweet.getPollData();
          verified = tweet.verified;
          favorited = tweet.favorited;
          body = tweet.body;
          mediaData = tweet.media;
          retweets = tweet.retweetCount;
          retweeted = tweet.retweeted;
          favorites = tweet.favoriteCount;
          quotes = tweet.quoteCount;
          replies = tweet.replyCount;
        } else {
          replies = 0;
          favorited = false;
          verified = false;
          isRetweet = false;
          retweets = 0;
          retweeted = false;
          favorites = 0;
          quotes = 0;
          body = null;
          mediaData = null;
          pollData = null;
        }
        // These bits decide which of the tweet's own or original author fields are read below
        if ((dirtyFlags & 0x4aL) != 0L) {
          dirtyFlags |= isRetweet ? 0x8000L : 0x4000L;
        }
        // Records which author fields to read: the original author's name and avatar URL for a
        // retweet, and the tweet's own otherwise. The author-field block below tests exactly these
        // bits.
        if ((dirtyFlags & 0xaL) != 0L) {
          if (isRetweet) {
            dirtyFlags = dirtyFlags | 0x80000L | 0x200000000L;
          } else {
            dirtyFlags = dirtyFlags | 0x40000L | 0x100000000L;
          }
        }
        // These paired bits record the verified, favorited and retweeted outcomes in the local
        // copy, mirroring the choices made just below.
        if ((dirtyFlags & 0xaL) != 0L) {
          dirtyFlags |= verified ? 8388608L : 4194304L;
        }
        if ((dirtyFlags & 0xaL) != 0L) {
          dirtyFlags |= favorited ? 0x200000L | 2147483648L : 0x100000L | 1073741824L;
        }
        if ((dirtyFlags & 0xaL) != 0L) {
          dirtyFlags |= retweeted ? 0x2000L | 33554432L : 0x1000L | 16777216L;
        }
        // An unverified tweet hides the badge with GONE, so it takes no space.
        verifiedVisibility = verified ? View.VISIBLE : View.GONE;
        // A liked tweet gets its highlight colour and the active heart icon. Otherwise it gets the
        // neutral colour, which a full rebind also gives the quote and reply counts, and the
        // day/night icon.
        String likeColorHex = favorited ? "#db436b" : "#929599";
        if (favorited) {
          likeDrawable = AppCompatResources.getDrawable(this.likeIcon.getContext(), R.drawable.ic_favorite_active);
        } else {
          likeDrawable = AppCompatResources.getDrawable(this.likeIcon.getContext(), R.drawable.ic_favorite_daynight);
        }
        // The body is linkified into a Spannable for the text view, while the raw body string is
        // passed to the media view.
        bodyText = AppUtils.linkify(body);
        retweetCountText = TweetFormatter.formatRetweets(getRoot().getContext(), retweets);
        // A zero count hides that count. Retweet and like counts become INVISIBLE and keep their
        // space, while quote and reply counts become GONE. For example, 0 quotes and 3 replies
        // give a gone quote count and a visible reply count showing formatReplies' text.
        boolean noRetweets = retweets == 0;
        String retweetColorHex = retweeted ? "#4397db" : "#929599";
        if (retweeted) {
          retweetDrawable = AppCompatResources.getDrawable(this.retweetIcon.getContext(), R.drawable.ic_retweet_active);
        } else {
          retweetDrawable = AppCompatResources.getDrawable(this.retweetIcon.getContext(), R.drawable.ic_retweet_daynight);
        }
        boolean noFavorites = favorites == 0;
        likeCountText = TweetFormatter.formatLikes(getRoot().getContext(), favorites);
        boolean noQuotes = quotes == 0;
        quoteCountText = TweetFormatter.formatQuotes(getRoot().getContext(), quotes);
        replyCountText = TweetFormatter.formatReplies(getRoot().getContext(), replies);
        boolean noReplies = replies == 0;
        if ((dirtyFlags & 0xaL) != 0L) {
          dirtyFlags |= noRetweets ? 512L : 256L;
        }
        if ((dirtyFlags & 0xaL) != 0L) {
          dirtyFlags |= noFavorites ? 2048L : 1024L;
        }
        if ((dirtyFlags & 0xaL) != 0L) {
          dirtyFlags |= noQuotes ? 131072L : 65536L;
        }
        if ((dirtyFlags & 0xaL) != 0L) {
          dirtyFlags |= noReplies ? 32L : 16L;
        }
        likeColor = Color.parseColor(likeColorHex);
        retweetCountVisibility = noRetweets ? View.INVISIBLE : View.VISIBLE;
        retweetColor = Color.parseColor(retweetColorHex);
        likeCountVisibility = noFavorites ? View.INVISIBLE : View.VISIBLE;
        quoteCountVisibility = noQuotes ? View.GONE : View.VISIBLE;
        replyCountVisibility = noReplies ? View.GONE : View.VISIBLE;
      } else {
        replyCountVisibility = 0;
        likeColor = 0;
        isRetweet = false;
        retweetCountVisibility = 0;
        quoteCountVisibility = 0;
        verifiedVisibility = 0;
        retweetColor = 0;
        likeCountVisibility = 0;
        retweetCountText = null;
        quoteCountText = null;
        bodyText = null;
        replyCountText = null;
        body = null;
        mediaData = null;
        pollData = null;
        likeDrawable = null;
        retweetDrawable = null;
        likeCountText = null;
      }
      // Source and timestamp are read whenever the tweet or the settings change, because the
      // source visibility and the timestamp format both depend on the settings.
      String source;
      long timestamp;
      if (tweet != null) {
        timestamp = tweet.timestamp;
        source = tweet.source;
      } else {
        source = null;
        timestamp = 0L;
      }
      boolean showTimestamp;
      if (settings != null) {
        showTimestamp = settings.showTimestamp;
      } else {
        // Null settings pass false as the timestamp formatter's flag.
        showTimestamp = false;
      }
      // The formatted source string depends only on the tweet, so a settings-only change leaves it
      // null and it is not written.
      if ((dirtyFlags & 0xaL) != 0L) {
        sourceString = this.sourceText.getResources().getString(R.string.format_source, source);
      } else {
        sourceString = null;
      }
      // A null source counts as non-empty, which leaves its visibility to the settings check
      // below.
      if (source != null) {
        sourceEmpty = source.isEmpty();
      } else {
        sourceEmpty = false;
      }
      if ((dirtyFlags & 0xeL) != 0L) {
        // Bit 0x4000000 means the source has text, so the settings check below decides whether it
        // is shown.
        dirtyFlags |= sourceEmpty ? 0x8000000L : 0x4000000L;
      }
      timestampText = TweetFormatter.formatTimestamp(getRoot().getContext(), timestamp, showTimestamp);
    } else {
      sourceEmpty = false;
      likeColor = 0;
      quoteCountVisibility = 0;
      likeCountVisibility = 0;
      retweetCountVisibility = 0;
      replyCountVisibility = 0;
      isRetweet = false;
      verifiedVisibility = 0;
      retweetColor = 0;
      likeCountText = null;
      body = null;
      likeDrawable = null;
      quoteCountText = null;
      bodyText = null;
      mediaData = null;
      pollData = null;
      timestampText = null;
      sourceString = null;
      retweetCountText = null;
      replyCountText = null;
      retweetDrawable = null;
    }
    String originalTag;
    String fullName;
    String tag;
    String originalProfileUrl;
    String profileUrl;
    String name;
    // Mask 0x3000cc000 is the union of the six author-field bits. Only the fields for the branch
    // chosen above are read, and the others stay null.
    if ((dirtyFlags & 0x3000cc000L) != 0L) {
      if ((dirtyFlags & 0x8000L) != 0L && tweet != null) {
        originalTag = tweet.originalTag;
      } else {
        originalTag = null;
      }
      if ((dirtyFlags & 0x4000L) != 0L && tweet != null) {
        tag = tweet.tag;
      } else {
        tag = null;
      }
      if ((dirtyFlags & 0x40000L) != 0L && tweet != null) {
        fullName = tweet.fullName;
      } else {
        fullName = null;
      }
      if ((dirtyFlags & 0x80000L) != 0L && tweet != null) {
        name = tweet.originalName;
      } else {
        name = null;
      }
      if ((dirtyFlags & 0x100000000L) != 0L && tweet != null) {
        profileUrl = tweet.profileUrl;
      } else {
        profileUrl = null;
      }
      if ((dirtyFlags & 0x200000000L) != 0L && tweet != null) {
        originalProfileUrl = tweet.originalProfileUrl;
      } else {
        originalProfileUrl = null;
      }
    } else {
      originalProfileUrl = null;
      tag = null;
      profileUrl = null;
      fullName = null;
      originalTag = null;
      name = null;
    }
    boolean hideSource;
    if ((dirtyFlags & 0x4000000L) != 0L) {
      // The source is shown only when settings exist, showSource is on and the layout is not
      // condensed. For example, showSource true with condensed true hides it.
      boolean showSource = settings != null && (settings.showSource && !settings.condensed);
      hideSource = !showSource;
    } else {
      hideSource = false;
    }
    long tweetDirty = dirtyFlags & 0xaL;
    boolean tagMissing;
    if (tweetDirty != 0L) {
      // A retweet shows the original author's handle, name and avatar
      if (isRetweet) {
        tag = originalTag;
      }
      if (!isRetweet) {
        name = fullName;
      }
      if (isRetweet) {
        profileUrl = originalProfileUrl;
      }
      // After the choice, tag, name and profileUrl each hold the shown author's value; a null tag
      // sets the 128 bit, a present one 64.
      tagMissing = tag == null;
      if (tweetDirty != 0L) {
        dirtyFlags |= tagMissing ? 128L : 64L;
      }
    } else {
      tagMissing = false;
      name = null;
      profileUrl = null;
      tag = null;
    }
    long sourceDirty = dirtyFlags & 0xeL;
    int sourceVisibility;
    if (sourceDirty != 0L) {
      // An empty source always hides the line, whatever the settings; for example, source "" with
      // showSource on still gives GONE.
      if (sourceEmpty) {
        hideSource = true;
      }
      if (sourceDirty != 0L) {
        dirtyFlags |= hideSource ? 536870912L : 268435456L;
      }
      sourceVisibility = hideSource ? View.GONE : View.VISIBLE;
    } else {
      sourceVisibility = 0;
    }
    long usernameDirty = dirtyFlags & 0xaL;
    String username;
    if (usernameDirty != 0L) {
      // A missing handle is formatted as an empty string rather than null into format_username.
      String shownTag = tagMissing ? "" : tag;
      username = this.usernameText.getResources().getString(R.string.format_username, shownTag);
    } else {
      username = null;
    }
    // All tweet-derived views are written together under mask 0xa, so a settings-only change never
    // touches them.
    if (usernameDirty != 0L) {
      TextViewBindingAdapter.setText(this.text, bodyText);
      this.likeIcon.setImageDrawable(likeDrawable);
      this.likeCount.setText(likeCountText);
      this.likeCount.setTextColor(likeColor);
      this.likeCount.setVisibility(likeCountVisibility);
      MediaView mediaView = this.media;
      mediaView.setMedia(mediaData, body);
      TextViewBindingAdapter.setText(this.nameText, name);
      BindingAdapter.bindPoll(this.poll, pollData);
      BindingAdapter.loadAvatar(this.avatar, profileUrl);
      this.quoteCount.setText(quoteCountText);
      this.quoteCount.setVisibility(quoteCountVisibility);
      this.replyCount.setText(replyCountText);
      this.replyCount.setVisibility(replyCountVisibility);
      this.retweetIcon.setImageDrawable(retweetDrawable);
      this.retweetCount.setText(retweetCountText);
      this.retweetCount.setTextColor(retweetColor);
      this.retweetCount.setVisibility(retweetCountVisibility);
      TextViewBindingAdapter.setText(this.sourceText, sourceString);
      TextViewBindingAdapter.setText(this.usernameText, username);
      this.verifiedIcon.setVisibility(verifiedVisibility);
    }
    // Only a full rebind (bit 8) performs this fixed setup: the neutral colour for the quote and
    // reply counts and a spannable buffer for the source text.
    if ((dirtyFlags & 8L) != 0L) {
      this.quoteCount.setTextColor(Color.parseColor("#929599"));
      this.replyCount.setTextColor(Color.parseColor("#929599"));
      TextViewBindingAdapter.setBufferType(this.sourceText, TextView.BufferType.SPANNABLE);
    }
    // Source visibility and the timestamp are rewritten after any tweet or settings change.
    if ((dirtyFlags & 0xeL) != 0L) {
      this.sourceText.setVisibility(sourceVisibility);
      TextViewBindingAdapter.setText(this.timeText, timestampText);
    }
    // This runs on every executeBindings regardless of bits, so the contained retweet section is
    // flushed right after this binding's own writes.
    bindingRetweetSection = true;
    this.retweetSection.executePendingBindings();
    bindingRetweetSection = false;
  }

  /**
   * The retweet section is contained in this binding, so its executePendingBindings comes back
   * here. While executeBindings flushes it, its own bindings run (executeBindingsOn); going through
   * this binding again would only request another frame, every frame.
   */
  @Override
  public void executePendingBindings() {
    if (bindingRetweetSection) {
      executeBindingsOn(retweetSection);
    } else {
      super.executePendingBindings();
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // Only local field 0 is handled, and only its fieldId 0 sets bit 1. No section mask in
    // executeBindings tests that bit. Apart from making hasPendingBindings true, its effect is the
    // unconditional flush of the retweet section at the end of executeBindings.
    if (localFieldId != 0) {
      return false;
    }
    AbstractTweetBinding binding = (AbstractTweetBinding) object;
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final boolean hasPendingBindings() {
    // Work is pending if either this binding or the contained retweet section still has dirty
    // bits.
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    if (this.retweetSection.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs because bit 8 is in every mask. The retweet section is
      // invalidated too, so both rebind fully.
      this.mDirtyFlags = 8L;
    }
    this.retweetSection.invalidateAll();
    this.requestRebind();
  }

  @Override
  public final void setListener(TweetDisplaySettings settings) {
    // The settings are kept both in the field executeBindings reads and in the base class's
    // mListener.
    this.settings = settings;
    this.mListener = settings;
    synchronized (this) {
      // Bit 4 falls only under mask 0xe, so only the source visibility and the timestamp are
      // recomputed.
      this.mDirtyFlags |= 4L;
    }
    this.notifyPropertyChanged(19);
    this.requestRebind();
  }

  @Override
  public final void setTweet(Tweet tweet) {
    // The tweet is kept both in the field executeBindings reads and in the base class's mTweet.
    this.tweet = tweet;
    this.mTweet = tweet;
    synchronized (this) {
      // Bit 2 falls under both 0xa and 0xe, so every tweet-derived value is recomputed and
      // written.
      this.mDirtyFlags |= 2L;
    }
    this.notifyPropertyChanged(33);
    this.requestRebind();
  }
}
