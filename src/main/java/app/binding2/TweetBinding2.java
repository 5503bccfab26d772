/*
 * Binds one tweet row when the tweet changes or everything is invalidated: it shows or hides the
 * row by the retweet flag, fills the retweet line from the user's full name and loads the avatar.
 * setTweet stores the tweet, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings reads both bits through the mask 3 and clears them under a lock.
 */
package app.binding2;

import app.binding.BindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.tweet.Tweet;


public final class TweetBinding2 extends AbstractTweetBinding {

    public static final SparseIntArray VIEW_INDEXES;

    // Pending changes: 0x1 tweet changed, 0x2 everything invalidated.
    public long dirtyFlags = -1;

    /**
     * The view in binding slot 0. Its visibility follows isRetweet, so the whole view hides or
     * shows, not just the retweet line.
     */
    public final ConstraintLayout root;

    public TweetBinding2(DataBindingComponent parent, View root) {
        this(parent, root, ViewDataBinding.mapBindings(parent, root, 4, null, VIEW_INDEXES));
    }

    private TweetBinding2(DataBindingComponent parent, View root, Object[] bindings) {
        super(parent, root,
                (TextView) bindings[2],
                (ImageView) bindings[1]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.retweetText.setTag(null);
        this.userImage.setTag(null);
        // Here root is the constructor parameter rather than the field; this binding is stored on
        // it under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Returns whether the binding objects expressions need to be reevaluated due to a variable
     * change.
     *
     * @return {@code true} if there are binding expressions bound to {@code View} objects
     * that might be invalid due to a variable change.
     */

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long retweetBoolean;
        synchronized (this) {
            retweetBoolean = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Tweet tweet = this.tweet;
        int retweetVisibility = 0;
        String retweetText = null;
        String userImage = null;
        if ((3 & retweetBoolean) != 0) {
            boolean retweet = false;
            // A null tweet leaves retweet false and both strings null, so the row is hidden and
            // setAvatar receives null.
            if (tweet != null) {
                userImage = tweet.profileUrl;
                retweet = tweet.isRetweet;
                retweetText = tweet.fullName;
            }
            if ((3 & retweetBoolean) != 0) {
                if (retweet) {
                    retweetBoolean |= 0x8;
                } else {
                    retweetBoolean |= 0x4;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE; for example, isRetweet true gives 0 and the
            // row shows.
            retweetVisibility = retweet ? 0 : 8;
            // The full name is formatted into format_retweet, and the retweetText variable is
            // reused to hold the finished string.
            retweetText = this.retweetText.getResources().getString(R.string.format_retweet, retweetText);
        }
        if ((3 & retweetBoolean) != 0) {
            this.root.setVisibility(retweetVisibility);
            TextViewBindingAdapter.setText(this.retweetText, retweetText);
            BindingAdapter.setAvatar(this.userImage, userImage);
        }
    }

    /**
     * Invalidates all binding expressions.
     */

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2;
        }
        requestRebind();
    }

    // No observable fields are bound here.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int id) {
        return false;
    }

    static {
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.retweet_divider, 3);
    }

    @Override
    public final void setTweet(Tweet tweet) {
        this.tweet = tweet;
        synchronized (this) {
            // Or-ing keeps a pending 0x2 from invalidateAll, and either bit alone passes the mask
            // 3 in executeBindings.
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
}
