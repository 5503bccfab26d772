/*
 * Abstract binding for the quoted-tweet row built from view_holder_tweet_quote. A subclass passes
 * 24 views plus the nested actions binding; they are stored in typed fields, and twelve generic
 * View fields then refer again to some of them, to the root view and to tweetContainer. The row's
 * data arrives through the abstract setTweet and setPoll, which are backed by mTweet and mPoll.
 * inflate creates the concrete binding through DataBindingUtil, and one observable field slot is
 * reserved in the superclass.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.tweet.ui.TweetDisplaySettings;

import com.solvonex.mowen.albatross.media.MiniMediaView;
import com.solvonex.mowen.albatross.poll.PollView;
import com.solvonex.mowen.albatross.tweet.Tweet;
import com.robinhood.ticker.TickerView;

public abstract class TweetItemBinding2 extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int DEFAULT_VALUE;

    public final ImageView avatar;

    public final TextView body;

    /**
     * A nested binding for an included layout, not a plain view.
     */
    public final AbstractTweetBinding actions;

    public final TextView date;

    public final TickerView displayName;

    public final TextView handle;

    public final ImageView likeIcon;

    public final TickerView likeCount;

    public final MiniMediaView miniMedia;

    public final PollView poll2;

    public final ImageView quotedAvatar;

    public final TextView quotedBody;

    public final TextView quotedHandle;

    public final ImageView quotedIcon;

    public final MiniMediaView quotedMedia;

    public final TextView quotedName;

    public final ImageView quotedVerified;

    public final ImageView replyIcon;

    public final TickerView replyCount;

    public final ConstraintLayout tweetContainer;

    public final ImageView verified;

    public final TextView userName;

    public final TextView via;

    public final ImageView retweetIcon;

    public final TickerView retweetCount;
    /**
     * Holds the TweetDisplaySettings given to setPoll; only an implementation writes it.
     */
    public TweetDisplaySettings mPoll;
    /** The quote row's layout, as its holder inflates it. */
    public static final int LAYOUT_ID = com.solvonex.mowen.albatross.R.layout.view_holder_tweet_quote;
    /**
     * Holds the Tweet given to setTweet.
     */
    public Tweet mTweet;

    static {
        DEFAULT_VALUE = 0;
    }

    public TweetItemBinding2(
            Object _bindingComponent,
            View _root,
            TextView userName,
            ImageView avatar,
            TickerView displayName,
            ConstraintLayout tweetContainer,
            TextView handle,
            MiniMediaView miniMedia,
            TextView body,
            PollView poll2,
            ImageView verified,
            TextView date,
            MiniMediaView quotedMedia,
            ImageView quotedAvatar,
            TextView quotedName,
            ImageView quotedVerified,
            TickerView replyCount,
            ImageView replyIcon,
            TickerView retweetCount,
            ImageView retweetIcon,
            TickerView likeCount,
            AbstractTweetBinding actions,
            ImageView likeIcon,
            TextView via,
            TextView quotedHandle,
            TextView quotedBody,
            ImageView quotedIcon) {
        // Reserves one local observable field slot, unlike the other bindings here, which pass 0.
        super(_bindingComponent, _root, 1);
        this.userName = userName;
        this.avatar = avatar;
        this.displayName = displayName;
        this.tweetContainer = tweetContainer;
        this.handle = handle;
        this.miniMedia = miniMedia;
        this.body = body;
        this.poll2 = poll2;
        this.verified = verified;
        this.date = date;
        this.quotedMedia = quotedMedia;
        this.quotedAvatar = quotedAvatar;
        this.quotedName = quotedName;
        this.quotedVerified = quotedVerified;
        this.replyCount = replyCount;
        this.replyIcon = replyIcon;
        this.retweetCount = retweetCount;
        this.retweetIcon = retweetIcon;
        this.likeCount = likeCount;
        this.actions = actions;
        this.likeIcon = likeIcon;
        this.via = via;
        this.quotedHandle = quotedHandle;
        this.quotedBody = quotedBody;
        this.quotedIcon = quotedIcon;
        // Each alias below is the same object as a typed field, so a listener set through either
        // name lands on one view. For example, card is retweetIcon, quoteCard is tweetContainer
        // and originalTweetCard is quotedAvatar. Reordering the constructor arguments changes what
        // every alias points at.
        this.rootLayout = _root;
        this.imagePlaceholder1 = quotedVerified;
        this.imageRow1 = displayName;
        this.topImageRow = likeCount;
        this.bottomImageRow = replyCount;
        this.bottomImagePlaceholder = avatar;
        this.card = retweetIcon;
        this.quoteUserDisplay = replyIcon;
        this.quoteDetails = likeIcon;
        this.originalTweetCard = quotedAvatar;
        this.quoteCard = tweetContainer;
        this.quoteImagePlaceholder = verified;
    }

    /**
     * The quote row's clickable views under the names TweetHolderFactory uses: the card, the
     * avatar (profile), the like, retweet and reply counts, the like, retweet, reply, share and
     * more icons, the quoted tweet (inner) and the quoted user's avatar (inner_profile).
     */
    public final View rootLayout;
    public final View imagePlaceholder1;
    public final View imageRow1;
    public final View topImageRow;
    public final View bottomImageRow;
    public final View bottomImagePlaceholder;
    public final View card;
    public final View quoteUserDisplay;
    public final View quoteDetails;
    public final View originalTweetCard;
    public final View quoteCard;
    public final View quoteImagePlaceholder;

    /**
     * DataBindingUtil.inflate returns the generated binding for LAYOUT_ID. If attach is true, the
     * new root is added to parent.
     */
    public static TweetItemBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, LAYOUT_ID, parent, attach);
    }

    /**
     * Implementations are expected to store the value in mPoll.
     */
    public abstract void setPoll(TweetDisplaySettings poll);

    /**
     * Implementations are expected to store the value in mTweet.
     */
    public abstract void setTweet(Tweet tweet);
}
