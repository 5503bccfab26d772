/*
 * Abstract data-binding holder for the view_holder_tweet_reply layout, keeping twenty views of a
 * reply row. These are the name and body texts, the avatar, media, poll and root layout, and icon,
 * count and label views for like, retweet, reply, share and more. A Tweet and a
 * TweetDisplaySettings are set through the abstract setTweet and setPoll, which the concrete
 * binding implements. The constructor also copies ten of these views into plain View fields under
 * the alias names, so code that wires clicks by those names can treat this row like the default
 * one.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.tweet.ui.TweetDisplaySettings;

import com.google.android.material.textview.MaterialTextView;
import com.solvonex.mowen.albatross.media.MediaView;
import com.solvonex.mowen.albatross.poll.PollView;
import com.solvonex.mowen.albatross.tweet.Tweet;
import com.robinhood.ticker.TickerView;

public abstract class TweetItemBinding3 extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @NonNull
  public final MaterialTextView nameText;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final ImageView avatar2;
  @NonNull
  public final TickerView likeCount2;
  @NonNull
  public final MediaView media;
  @NonNull
  public final ImageView mediaIcon;
  @NonNull
  public final MaterialTextView bodyText;
  @NonNull
  public final PollView poll3;
  @NonNull
  public final ImageView retweetIcon2;
  @NonNull
  public final TickerView retweetCount2;
  @NonNull
  public final ImageView replyIcon2;
  @NonNull
  public final TickerView replyCount2;
  @NonNull
  public final ImageView shareIcon;
  @NonNull
  public final TickerView shareCount;
  @NonNull
  public final MaterialTextView replyText;
  @NonNull
  public final ImageView moreIcon;
  @NonNull
  public final MaterialTextView retweetText;
  @NonNull
  public final MaterialTextView shareText;
  @NonNull
  public final MaterialTextView moreText;
  @NonNull
  public final ImageView likeIcon2;
  public static final int LAYOUT_ID = 0;
  public abstract void setTweet(@Nullable Tweet tweet2);

  public abstract void setPoll(@Nullable TweetDisplaySettings state);

  /**
   * Public holders for the bound values; nothing in this class reads them.
   */
  @Nullable
  public Tweet tweet2;

  @Nullable
  public TweetDisplaySettings state;
  public TweetItemBinding3(final Object bindingComponent, final View root,
      final MaterialTextView nameText, final ConstraintLayout root2, final ImageView avatar2,
      final TickerView likeCount2, final MediaView media, final ImageView mediaIcon,
      final MaterialTextView bodyText, final PollView poll3, final ImageView retweetIcon2,
      final TickerView retweetCount2, final ImageView replyIcon2, final TickerView replyCount2,
      final ImageView shareIcon, final TickerView shareCount, final MaterialTextView replyText,
      final ImageView moreIcon, final MaterialTextView retweetText, final MaterialTextView shareText,
      final MaterialTextView moreText, final ImageView likeIcon2) {
    // Zero observable fields, so this holder itself reacts to no field changes.
    super(bindingComponent, root, 0);
    this.nameText = nameText;
    this.root = root2;
    this.avatar2 = avatar2;
    this.likeCount2 = likeCount2;
    this.media = media;
    this.mediaIcon = mediaIcon;
    this.bodyText = bodyText;
    this.poll3 = poll3;
    this.retweetIcon2 = retweetIcon2;
    this.retweetCount2 = retweetCount2;
    this.replyIcon2 = replyIcon2;
    this.replyCount2 = replyCount2;
    this.shareIcon = shareIcon;
    this.shareCount = shareCount;
    this.replyText = replyText;
    this.moreIcon = moreIcon;
    this.retweetText = retweetText;
    this.shareText = shareText;
    this.moreText = moreText;
    this.likeIcon2 = likeIcon2;
    // Here root is the constructor parameter, the whole inflated view, not the root2
    // ConstraintLayout kept in this.root.
    this.rootLayout = root;
    // The alias order is what callers rely on. Placeholder 1 is the retweet icon, 2 the avatar, 3
    // the share icon, 4 the reply icon and 5 the media icon. The image rows are the like and share
    // counts, and the small placeholders are the more icon and the reply count.
    this.imagePlaceholder1 = retweetIcon2;
    this.imagePlaceholder2 = avatar2;
    this.imagePlaceholder3 = shareIcon;
    this.imagePlaceholder4 = replyIcon2;
    this.imagePlaceholder5 = mediaIcon;
    this.imageRow1 = likeCount2;
    this.imageRow2 = shareCount;
    this.smallImagePlaceholder = moreIcon;
    this.smallImagePlaceholder2 = replyCount2;
  }

  /**
   * The reply row's clickable views under the names TweetHolderFactory uses, wired as in the
   * default row: the card, the avatar (profile), the like, retweet, reply and more icons, the
   * like and retweet counts, the share icon and the reply count.
   */
  public final View rootLayout;
  /**
   * Blank finals declared after the constructor; Java still requires the constructor to assign
   * each one exactly once.
   */
  public final View imagePlaceholder1;
  public final View imagePlaceholder2;
  public final View imagePlaceholder3;
  public final View imagePlaceholder4;
  public final View imagePlaceholder5;
  public final View imageRow1;
  public final View imageRow2;
  public final View smallImagePlaceholder;
  public final View smallImagePlaceholder2;

  /**
   * DataBindingUtil picks the concrete class registered for view_holder_tweet_reply; with attach
   * true the root is added to parent.
   */
  public static TweetItemBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.solvonex.mowen.albatross.R.layout.view_holder_tweet_reply, parent, attach);
  }
}
