/*
 * Binds one tweet card from a Tweet and a TweetDisplaySettings. setTweet raises bit 1, setPoll
 * raises bit 2, and invalidateAll resets the flags to bit 4. executeBindings reads the tweet and
 * rewrites every tweet-driven view only when bit 1 or 4 is set, but any of the three bits
 * recomputes the timestamp and the source line's visibility. For a tweet marked as a retweet, its
 * retweetName, retweetScreenName and retweetProfileImage are shown in place of name, screenName
 * and profileImage. Extra high bits are ORed into the local copy of the flags only to record which
 * of these fields a later step in the same pass should read.
 */
package app.binding2;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.media.MediaView;
import com.solvonex.mowen.albatross.poll.PollData;
import com.solvonex.mowen.albatross.poll.PollView;
import com.solvonex.mowen.albatross.tweet.Tweet;
import com.robinhood.ticker.TickerView;

import app.tweet.ui.TweetDisplaySettings;
import text.TextBindingAdapters;
import app.binding.BindingAdapter;
import app.binding.TweetFormatter;
import app.util.AppUtils;

public final class TweetItemBinding4 extends TweetItemBinding3 {

    /**
     * Maps the five id-located views to slots 17 to 21; slots 0 to 16 are not listed here and come
     * from binding tags.
     */
    public static final SparseIntArray         viewIds         = new SparseIntArray();

    static {
        viewIds.put(R.id.content,       17);
        viewIds.put(R.id.first_stats,   18);
        viewIds.put(R.id.reply,           19);
        viewIds.put(R.id.share,           20);
        viewIds.put(R.id.more,            21);
    }

    public long dirtyFlags;

    public TweetItemBinding4(DataBindingComponent component, View root) {
        // 22 slots, 0 to 21, with the card root at slot 0.
        this(component, root, ViewDataBinding.mapBindings(component, root, 22, null, viewIds));
    }

    private TweetItemBinding4(
            DataBindingComponent component,
            View root,
            Object[] boundObjects
    ) {
        super(component, root,
                (MaterialTextView) boundObjects[8],
                (ConstraintLayout) boundObjects[17],
                (ImageView) boundObjects[15],
                (TickerView) boundObjects[11],
                (MediaView) boundObjects[9],
                (ImageView) boundObjects[21],
                (MaterialTextView) boundObjects[4],
                (PollView) boundObjects[10],
                (ImageView) boundObjects[2],
                (TickerView) boundObjects[13],
                (ImageView) boundObjects[19],
                (TickerView) boundObjects[14],
                (ImageView) boundObjects[16],
                (TickerView) boundObjects[12],
                (MaterialTextView) boundObjects[1],
                (ImageView) boundObjects[20],
                (MaterialTextView) boundObjects[7],
                (MaterialTextView) boundObjects[6],
                (MaterialTextView) boundObjects[3],
                (ImageView) boundObjects[5]
        );

        final Barrier firstStats = (Barrier) boundObjects[18];

        this.nameText.setTag(null);

        this.avatar2.setTag(null);

        this.likeCount2.setTag(null);

        ((MaterialCardView) boundObjects[0]).setTag(null);

        this.media.setTag(null);
        this.bodyText.setTag(null);

        this.poll3.setTag(null);

        this.retweetIcon2.setTag(null);

        this.retweetCount2.setTag(null);

        this.replyCount2.setTag(null);
        this.shareIcon.setTag(null);
        this.shareCount.setTag(null);
        this.replyText.setTag(null);
        this.retweetText.setTag(null);
        this.shareText.setTag(null);
        this.moreText.setTag(null);
        this.likeIcon2.setTag(null);

        // Every bit set until invalidateAll narrows the flags to bit 4.
        this.dirtyFlags = -1L;

        root.setTag(R.id.dataBinding,this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Dirty flag bits: 1 = tweet, 2 = display settings, 4 = initial bind.
        final Tweet tweet = this.tweet2;
        final TweetDisplaySettings settings = this.state;
        // 8 is View.GONE; the 4 used for some counts below is View.INVISIBLE, which hides a count
        // but keeps its space.
        int gone = 8;
        String quoteCountText;
        boolean isRetweet;
        boolean sourceEmpty;
        PollData pollData;
        int likeColor;
        int verifiedVisibility;
        Drawable likeDrawable;
        int retweetColor;
        String retweetCountText;
        Drawable retweetDrawable;
        Spannable fullTextSpannable;
        int replyCountVisibility;
        String replyingToText;
        int retweetCountVisibility;
        String timestampText;
        String sourceText;
        String replyCountText;
        String mediaUrls;
        String likeCountText;
        String fullText;
        int likeCountVisibility;
        int quoteCountVisibility;
        // Mask 7: any of the tweet, settings or initial-bind bits means at least the timestamp and
        // source parts must be recomputed.
        if ((dirtyFlags & 7L) != 0L) {
            // Mask 5: only a new tweet or the initial bind recomputes the tweet fields; a
            // settings-only pass takes the else branch, where every value is null or 0 and none of
            // it is written.
            if ((dirtyFlags & 5L) != 0L) {
                boolean verified;
                boolean liked;
                int retweetCount;
                boolean retweeted;
                String inReplyToScreenName;
                int likeCount;
                int quoteCount;
                int replyCount;
                // A null tweet binds as an empty card with zero counts, nothing liked, retweeted
                // or verified, and null text, media and poll.
                if (tweet != null) {
                    isRetweet = tweet.retweet;
                    pollData = tweet.getPollData();
                    verified = tweet.verified;
                    liked = tweet.favorited;
                    fullText = tweet.fullText;
                    mediaUrls = tweet.mediaUrls;
                    retweetCount = tweet.retweetCount;
                    retweeted = tweet.retweeted;
                    inReplyToScreenName = tweet.inReplyToScreenName;
                    likeCount = tweet.favoriteCount;
                    quoteCount = tweet.quoteCount;
                    replyCount = tweet.replyCount;
                } else {
                    quoteCount = 0;
                    replyCount = 0;
                    liked = false;
                    verified = false;
                    isRetweet = false;
                    retweetCount = 0;
                    retweeted = false;
                    likeCount = 0;
                    inReplyToScreenName = null;
                    fullText = null;
                    mediaUrls = null;
                    pollData = null;
                }
                // Records in the local copy which screen name the lookup after this block reads:
                // 0x4000 selects retweetScreenName and 0x2000 selects screenName.
                if ((dirtyFlags & 0x25L) != 0L) {
                    dirtyFlags |= isRetweet ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    // In the same way, 0x40000 or 0x20000 picks retweetName or name, and
                    // 0x100000000 or 0x80000000 picks retweetProfileImage or profileImage.
                    dirtyFlags |= isRetweet ?
                            0x40000L | 0x100000000L :
                            0x20000L | 0x80000000L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= verified ? 4194304L : 2097152L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= liked ?
                            0x100000L | 1073741824L :
                            0x80000L | 536870912L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= retweeted ?
                            0x1000L | 16777216L :
                            0x800L | 8388608L;
                }
                // A verified tweet shows likeIcon2 (0 is View.VISIBLE); an unverified one gets 8,
                // View.GONE.
                verifiedVisibility = verified ? 0 : 8;
                // A liked tweet gets the #db436b colour and the active drawable; otherwise it gets
                // #929599, the same colour the initial pass gives the quote and reply counts.
                String likeColorHex = liked ? "#db436b" : "#929599";
                // Both like drawables are loaded with avatar2's context, and avatar2 is the view
                // that later displays the chosen one.
                likeDrawable = liked ?
                        AppCompatResources.getDrawable(this.avatar2.getContext(), R.drawable.ic_favorite_active) :
                        AppCompatResources.getDrawable(this.avatar2.getContext(), R.drawable.ic_favorite_daynight);
                fullTextSpannable = AppUtils.linkify(fullText);
                retweetCountText = TweetFormatter.formatRetweets(getRoot().getContext(), retweetCount);
                boolean noRetweets = retweetCount == 0;
                String retweetColorHex = retweeted ? "#4397db" : "#929599";
                // The retweet drawable follows the same pattern with shareIcon's context, and
                // shareIcon later shows it.
                retweetDrawable = retweeted ?
                        AppCompatResources.getDrawable(this.shareIcon.getContext(), R.drawable.ic_retweet_active) :
                        AppCompatResources.getDrawable(this.shareIcon.getContext(), R.drawable.ic_retweet_daynight);
                replyingToText = this.replyText.getResources().getString(R.string.format_replying_to, inReplyToScreenName);
                boolean noLikes = likeCount == 0;
                likeCountText = TweetFormatter.formatLikes(getRoot().getContext(), likeCount);
                boolean noQuotes = quoteCount == 0;
                quoteCountText = TweetFormatter.formatQuotes(getRoot().getContext(), quoteCount);
                replyCountText = TweetFormatter.formatReplies(getRoot().getContext(), replyCount);
                boolean noReplies = replyCount == 0;
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= noRetweets ? 256L : 128L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= noLikes ? 1024L : 512L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= noQuotes ? 65536L : 32768L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= noReplies ? 16L : 8L;
                }
                likeColor = Color.parseColor(likeColorHex);
                // Zero likes or retweets become INVISIBLE (4) and zero quotes or replies become
                // GONE (8); for example, likeCount 0 gives 4 and likeCount 12 gives 0.
                retweetCountVisibility = noRetweets ? 4 : 0;
                retweetColor = Color.parseColor(retweetColorHex);
                likeCountVisibility = noLikes ? 4 : 0;
                quoteCountVisibility = noQuotes ? 8 : 0;
                replyCountVisibility = noReplies ? 8 : 0;
            } else {
                replyCountVisibility = 0;
                quoteCountVisibility = 0;
                isRetweet = false;
                retweetCountVisibility = 0;
                likeColor = 0;
                verifiedVisibility = 0;
                retweetColor = 0;
                likeCountVisibility = 0;
                quoteCountText = null;
                replyingToText = null;
                likeCountText = null;
                replyCountText = null;
                fullText = null;
                mediaUrls = null;
                pollData = null;
                likeDrawable = null;
                retweetCountText = null;
                retweetDrawable = null;
                fullTextSpannable = null;
            }
            // The source and createdAt are read on any bit in mask 7, because a settings-only
            // change still needs them for the timestamp and the source visibility.
            final String source;
            final long createdAt;

            if (tweet != null) {
                createdAt = tweet.createdAt;
                source = tweet.source;
            } else {
                source = null;
                createdAt = 0L;
            }

            // With no settings the timestamp is formatted without the time.
            final boolean showTime = settings != null && settings.showTime;
            // The formatted source string is rebuilt only on tweet changes; on a settings-only
            // pass it stays null and the text write below, which also needs mask 5, is skipped.
            if ((dirtyFlags & 5L) != 0L) {
                sourceText = this.retweetText.getResources().getString(R.string.format_source, source);
            } else {
                sourceText = null;
            }
            // Only a non-null empty source counts as empty; a null source is not empty here, so
            // its visibility still follows the settings check.
            sourceEmpty = source != null && source.isEmpty();
            if ((dirtyFlags & 7L) != 0L) {
                // 0x2000000 marks a source that is not empty and enables the settings check below;
                // 0x4000000 marks an empty one.
                dirtyFlags |= sourceEmpty ?
                        0x4000000L :
                        0x2000000L;
            }
            // Formatted on every mask-7 pass; a null tweet supplies createdAt 0.
            timestampText = TweetFormatter.formatTimestamp(getRoot().getContext(), createdAt, showTime);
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
            mediaUrls = null;
            fullTextSpannable = null;
            pollData = null;
            likeDrawable = null;
            quoteCountText = null;
            likeCountText = null;
            fullText = null;
            timestampText = null;
            sourceText = null;
            replyingToText = null;
            replyCountText = null;
            retweetCountText = null;
            retweetDrawable = null;
        }
        String retweetScreenName;
        String name;
        String displayScreenName;
        String retweetProfileImage;
        String avatarUrl;
        String displayName;

        // 0x180066000 is the union of the six lookup bits set above, so this block runs only after
        // a tweet change chose some of them, and each field is read only when its own bit was
        // chosen and the tweet is non-null.
        if ((dirtyFlags & 0x180066000L) != 0L) {
            retweetScreenName = (dirtyFlags & 0x4000L) != 0L && tweet != null ? tweet.retweetScreenName : null;
            displayScreenName = (dirtyFlags & 0x2000L) != 0L && tweet != null ? tweet.screenName : null;
            name = (dirtyFlags & 0x20000L) != 0L && tweet != null ? tweet.name : null;
            displayName = (dirtyFlags & 0x40000L) != 0L && tweet != null ? tweet.retweetName : null;
            avatarUrl = (dirtyFlags & 0x80000000L) != 0L && tweet != null ? tweet.profileImage : null;
            retweetProfileImage = (dirtyFlags & 0x100000000L) != 0L && tweet != null ? tweet.retweetProfileImage : null;
        } else {
            retweetProfileImage = null;
            displayScreenName = null;
            avatarUrl = null;
            name = null;
            retweetScreenName = null;
            displayName = null;
        }
        boolean sourceHidden;
        if ((dirtyFlags & 0x2000000L) != 0L) {
            // The source is shown only when settings exist, showSource is on and condensed is off;
            // for example, showSource true with condensed true hides it.
            sourceHidden = !(settings != null && (settings.showSource && !settings.condensed));
        } else {
            sourceHidden = false;
        }
        final long tweetChanged = dirtyFlags & 5L;
        final boolean noScreenName;
        // Merges the paired lookups: a retweet takes retweetScreenName and retweetProfileImage and
        // keeps displayName, which already holds retweetName; otherwise displayName becomes name
        // while displayScreenName and avatarUrl keep the author's values.
        if (tweetChanged != 0L) {
            if (isRetweet)
                displayScreenName = retweetScreenName;
            if (!isRetweet)
                displayName = name;
            if (isRetweet)
                avatarUrl = retweetProfileImage;
            // A null screen name is passed to the username format as an empty string instead of
            // null.
            noScreenName = displayScreenName == null;
            if (tweetChanged != 0L) {
                dirtyFlags |= noScreenName ? 64L : 32L;
            }
        } else {
            noScreenName = false;
            displayName = null;
            avatarUrl = null;
            displayScreenName = null;
        }
        final long anyChanged = dirtyFlags & 7L;
        final int sourceVisibility;
        if (anyChanged != 0L) {
            // An empty source hides the line whatever the settings say: source "" gives GONE,
            // while source "web" with showSource on and condensed off gives 0, VISIBLE.
            if (sourceEmpty)
                sourceHidden = true;
            if (anyChanged != 0L) {
                dirtyFlags |= sourceHidden ?
                        268435456L :
                        134217728L;
            }
            sourceVisibility = !sourceHidden ? 0 : gone;
        } else {
            sourceVisibility = 0;
        }
        final long usernameChanged = dirtyFlags & 5L;
        final String usernameText;
        if (usernameChanged != 0L) {
            String shownScreenName = noScreenName ? "" : displayScreenName;
            usernameText = this.moreText.getResources().getString(R.string.format_username, shownScreenName);
        } else
            usernameText = null;
        // Every tweet-driven write runs only on bit 1 or 4. By slot, nameText gets the linkified
        // full text, avatar2 the like drawable, bodyText the display name, retweetIcon2 the avatar
        // URL, moreText the username and retweetText the source.
        if (usernameChanged != 0L) {
            TextViewBindingAdapter.setText(this.nameText, fullTextSpannable);
            this.avatar2.setImageDrawable(likeDrawable);
            this.likeCount2.setText(likeCountText);
            this.likeCount2.setTextColor(likeColor);
            this.likeCount2.setVisibility(likeCountVisibility);
            MediaView mediaView = this.media;
            mediaView.setMedia(mediaUrls, fullText);
            TextViewBindingAdapter.setText(this.bodyText, displayName);
            BindingAdapter.bindPoll(this.poll3, pollData);
            BindingAdapter.setAvatar(this.retweetIcon2, avatarUrl);
            this.retweetCount2.setText(quoteCountText);
            this.retweetCount2.setVisibility(quoteCountVisibility);
            this.replyCount2.setText(replyCountText);
            this.replyCount2.setVisibility(replyCountVisibility);
            this.shareIcon.setImageDrawable(retweetDrawable);
            this.shareCount.setText(retweetCountText);
            this.shareCount.setTextColor(retweetColor);
            this.shareCount.setVisibility(retweetCountVisibility);
            TextViewBindingAdapter.setText(this.replyText, replyingToText);
            TextViewBindingAdapter.setText(this.retweetText, sourceText);
            TextViewBindingAdapter.setText(this.moreText, usernameText);
            this.likeIcon2.setVisibility(verifiedVisibility);
        }
        // Initial bind only: the quote and reply counts get a fixed colour, and retweetText is
        // passed once to TextBindingAdapters.prepare.
        if ((dirtyFlags & 4L) != 0L) {
            this.retweetCount2.setTextColor(Color.parseColor("#929599"));
            this.replyCount2.setTextColor(Color.parseColor("#929599"));
            TextBindingAdapters.prepare(this.retweetText);
        }
        // Runs on settings changes too, so toggling showTime or showSource updates the timestamp
        // and the source visibility without rewriting the tweet-driven views.
        if ((dirtyFlags & 7L) != 0L) {
            this.retweetText.setVisibility(sourceVisibility);
            TextViewBindingAdapter.setText(this.shareText, timestampText);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observed fields; the only data changes come through setTweet and setPoll.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bits 1 and 2 are dropped; bit 4 lies in both mask 5 and
            // mask 7, so the next pass rebuilds every view from the stored tweet and settings.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void setPoll(TweetDisplaySettings settings) {
        // Stores the display settings. Bit 2 alone reruns only the mask-7 work (timestamp and
        // source visibility) and leaves the tweet-driven views untouched.
        this.state = settings;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final void setTweet(Tweet tweet) {
        // The tweet is stored before bit 1 is raised, so the scheduled pass reads it; that pass
        // rewrites every tweet-driven view.
        this.tweet2 = tweet;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }
}
