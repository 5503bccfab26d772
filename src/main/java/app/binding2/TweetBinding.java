/*
 * Abstract base for a tweet row's binding, inflated from the view_holder_tweet layout: it keeps
 * the row's texts, icons, TickerView counts, media, poll and nested actions binding, plus the
 * tweet and display-settings variables. The constructor also stores several of those views again
 * in View-typed alias fields, and getters return others under further names, so one view can be
 * reached through several members.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.media.MediaView;
import com.solvonex.mowen.albatross.poll.PollView;
import com.solvonex.mowen.albatross.tweet.Tweet;
import com.robinhood.ticker.TickerView;

import app.tweet.ui.TweetDisplaySettings;

public abstract class TweetBinding extends ViewDataBinding {
    /**
     * Declines every variable id, so the tweet and listener must be set through their typed
     * setters.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }
  public static final int ZERO;

  public Tweet mTweet;

  public TweetDisplaySettings mListener;

  public final TextView handleText;

  public final ConstraintLayout layout;

  public final ImageView likeIcon;

  public final TickerView likeCount;

  public final MediaView media;

  public final ImageView menuIcon;

  public final TextView nameText;

  public final PollView poll;

  public final ImageView quoteIcon;

  public final TickerView quoteCount;

  public final ImageView replyIcon;

  public final TickerView replyCount;

  public final ImageView retweetIcon;

  public final TickerView retweetCount;

  public final AbstractTweetBinding actions;

  public final ImageView retweetedIcon;

  public final TextView retweetText;

  public final TextView text;

  public final TextView timeText;

  public final ImageView verifiedIcon;

  static {
    ZERO = 0;
  }

  public TweetBinding(Object _bindingComponent, View _root, TextView handleText,
      ConstraintLayout layout, ImageView likeIcon, TickerView likeCount, MediaView media,
      ImageView menuIcon, TextView nameText, PollView poll, ImageView quoteIcon,
      TickerView quoteCount, ImageView replyIcon, TickerView replyCount, ImageView retweetIcon,
      TickerView retweetCount, AbstractTweetBinding actions, ImageView retweetedIcon,
      TextView retweetText, TextView text, TextView timeText, ImageView verifiedIcon) {
    // One local observable slot is reserved for a subclass to register an observable variable.
    super(_bindingComponent, _root, 1);
    this.handleText = handleText;
    this.layout = layout;
    this.likeIcon = likeIcon;
    this.likeCount = likeCount;
    this.media = media;
    this.menuIcon = menuIcon;
    this.nameText = nameText;
    this.poll = poll;
    this.quoteIcon = quoteIcon;
    this.quoteCount = quoteCount;
    this.replyIcon = replyIcon;
    this.replyCount = replyCount;
    this.retweetIcon = retweetIcon;
    this.retweetCount = retweetCount;
    this.actions = actions;
    this.retweetedIcon = retweetedIcon;
    this.retweetText = retweetText;
    this.text = text;
    this.timeText = timeText;
    this.verifiedIcon = verifiedIcon;
    // root and rootLayout both hold the root view passed in, the same one the runtime's getRoot
    // returns.
    this.root = _root;
    this.rootLayout = _root;
    // The placeholder aliases are typed View, so callers that need icon or TickerView methods use
    // the typed fields or getters instead; imagePlaceholder1 is quoteIcon, which getAvatar also
    // returns.
    this.imagePlaceholder1 = quoteIcon;
    this.imagePlaceholder2 = likeIcon;
    this.imagePlaceholder3 = retweetIcon;
    this.imagePlaceholder4 = replyIcon;
    this.imagePlaceholder5 = menuIcon;
    // imageRow1 is likeCount, the same TickerView that getFavoriteCount returns.
    this.imageRow1 = likeCount;
    this.imageRow2 = retweetCount;
    // smallImagePlaceholder is retweetedIcon, returned again by getShareIcon.
    this.smallImagePlaceholder = retweetedIcon;
    this.smallImagePlaceholder2 = replyCount;
  }

  /**
   * The row's clickable views under the names TweetHolderFactory uses: the card, the avatar
   * (profile), the like, retweet, reply and more icons, the like and retweet counts, the share
   * icon and the reply count. root is the row's root view, as ClickDispatcher names it.
   */
  public final View root;
  public final View rootLayout;
  public final View imagePlaceholder1;
  public final View imagePlaceholder2;
  public final View imagePlaceholder3;
  public final View imagePlaceholder4;
  public final View imagePlaceholder5;
  public final View imageRow1;
  public final View imageRow2;
  public final View smallImagePlaceholder;
  public final View smallImagePlaceholder2;

  public abstract void setListener(TweetDisplaySettings listener);

  public abstract void setTweet(Tweet tweet);

  /** The row's views and variables under the names TweetViewHolder and ThemeUtils use. */
  public final ImageView getAvatar() { return quoteIcon; }

  public final TextView getName() { return nameText; }

  public final TextView getUsername() { return handleText; }

  public final TextView getTime() { return timeText; }

  /**
   * getSource returns retweetText, so the source label and the retweet text are one view.
   */
  public final TextView getSource() { return retweetText; }

  public final TickerView getFavoriteCount() { return likeCount; }

  public final ImageView getShareIcon() { return retweetedIcon; }

  public final ConstraintLayout getConstraintLayout() { return layout; }

  /**
   * Return mListener and mTweet as they stand, null until something assigns them.
   */
  public final TweetDisplaySettings getListener() { return mListener; }

  public final Tweet getTweet() { return mTweet; }

  /**
   * Inflates view_holder_tweet through DataBindingUtil, which picks the binding class the runtime
   * maps to that layout; with attach true the row is added to parent, and with false parent only
   * supplies layout parameters.
   */
  public static TweetBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.solvonex.mowen.albatross.R.layout.view_holder_tweet, parent, attach);
  }
}
