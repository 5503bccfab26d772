/*
 * Binds a user profile header from a User. The constructor maps an 18-slot view array into the
 * profile base class and reassigns the header fields. executeBindings turns the user's counts,
 * names, description and follow state into text, images and a button icon. setUser marks bit 0x1
 * and invalidateAll marks bit 0x8; the mask 9 covers both, so either one recomputes every bound
 * value from the current user. Flags are copied and cleared under a lock, and branch bit 0x80,
 * chosen during the pass, decides whether the @name line is formatted.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdapters;
import app.binding.TweetFormatter;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.solvonex.mowen.albatross.R;
import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.models.UserEntities;

import app.drawable.DrawableLoader;
import app.text.TextBindingAdapters;

public final class UserProfileBinding2 extends ProfileBinding {

    public static final SparseIntArray VIEW_INDEXES;

    // Pending changes: 0x1 user changed, 0x8 everything invalidated.
    public long dirtyFlags = -1;

    public UserProfileBinding2(DataBindingComponent parent, View root) {
        // Slots 10 to 17 are found through the ids in VIEW_INDEXES; the lower slots come from the
        // layout's binding tags.
        this(parent, root, ViewDataBinding.mapBindings(parent, root, 18, null, VIEW_INDEXES));
    }

    private UserProfileBinding2(DataBindingComponent parent, View root, Object[] bindings) {
        super(parent, root,
                (ImageView) bindings[1],
                null,
                (FloatingActionButton) bindings[5],
                (MaterialTextView) bindings[11],
                (MaterialTextView) bindings[9],
                (MaterialTextView) bindings[8],
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[17],
                null,
                null,
                (MaterialTextView) bindings[3],
                null,
                null,
                (RecyclerView) bindings[16],
                (ImageView) bindings[2],
                (MaterialTextView) bindings[6],
                null,
                (MaterialToolbar) bindings[10],
                (MaterialTextView) bindings[7],
                null,
                (ContentLoadingProgressBar) bindings[15],
                (MaterialTextView) bindings[4]);
        // The header names the profile screen reads, for this layout's views: the name shows in
        // bioText, the @name in emptyText, the description in urlText and the tweet count in
        // screenNameText; there is no link line.
        this.name = this.bioText;
        this.username = this.emptyText;
        this.quote = this.urlText;
        this.tweets = this.screenNameText;
        this.details = null;
        // Clears the tags on the views found by tag before the binding is registered on the root.
        this.profileImage.setTag(null);
        this.fab.setTag(null);
        this.followersText.setTag(null);
        this.followingText.setTag(null);
        this.tweetsText.setTag(null);
        this.bioText.setTag(null);
        this.bannerImage.setTag(null);
        this.urlText.setTag(null);
        this.screenNameText.setTag(null);
        this.emptyText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0x8, so the first pass binds every view even before a user is set.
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and clear under the lock; a setUser during this pass sets 0x1 again and leads
            // to another pass.
            this.dirtyFlags = 0;
        }
        User user = this.user;
        // 9 is 0x1 | 0x8, meaning a user change or a full invalidation.
        long userDirty = dirtyFlags & 9;
        String bannerUrl;
        String name;
        String avatarUrl;
        String screenName;
        Drawable followButtonDrawable;
        boolean hasScreenName;
        String followersString;
        String tweetsString;
        String followingString;
        String descriptionString;
        if (userDirty != 0) {
            int followersCount;
            boolean followRequestSent;
            UserEntities entities;
            int statusesCount;
            int friendsCount;
            String description;
            // A null user yields zero counts, null strings and no follow request, so the texts
            // below are formatted from zero and the button gets the person-add icon.
            if (user != null) {
                bannerUrl = user.profileBannerUrl;
                name = user.name;
                followersCount = user.followersCount;
                followRequestSent = user.followRequestSent;
                entities = user.entities;
                avatarUrl = user.profileImageUrlHttps;
                statusesCount = user.statusesCount;
                screenName = user.screenName;
                friendsCount = user.friendsCount;
                description = user.description;
            } else {
                description = null;
                screenName = null;
                friendsCount = 0;
                avatarUrl = null;
                statusesCount = 0;
                entities = null;
                followRequestSent = false;
                followersCount = 0;
                bannerUrl = null;
                name = null;
            }
            if (userDirty != 0) {
                // Bits 0x20 and 0x10 record which follow-state branch this pass took.
                if (followRequestSent) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            String followersCountText = TweetFormatter.formatCount(followersCount);
            // A pending follow request shows ic_favorite on the button; otherwise the button shows
            // ic_person_add.
            followButtonDrawable = followRequestSent ? DrawableLoader.load(this.fab.getContext(), R.drawable.ic_favorite) : DrawableLoader.load(this.fab.getContext(), R.drawable.ic_person_add);
            String statusesCountText = TweetFormatter.formatCount(statusesCount);
            hasScreenName = screenName != null;
            String friendsCountText = TweetFormatter.formatCount(friendsCount);
            // The description is linkified with the user's entities before it is placed into
            // format_quote.
            Spannable linkedDescription = TweetFormatter.linkify(description, entities);
            if ((dirtyFlags & 9) != 0) {
                // Bit 0x80 means a screen name exists; it is read below to decide whether
                // format_username is resolved at all.
                if (hasScreenName) {
                    dirtyFlags |= 0x80;
                } else {
                    dirtyFlags |= 0x40;
                }
            }
            followersString = this.followersText.getResources().getString(R.string.format_followers, followersCountText);
            tweetsString = this.screenNameText.getResources().getString(R.string.format_tweets, statusesCountText);
            followingString = this.followingText.getResources().getString(R.string.format_following, friendsCountText);
            descriptionString = this.urlText.getResources().getString(R.string.format_quote, linkedDescription);
        } else {
            // Nothing is dirty here, so bindDirty below is 0 and none of these nulls reaches a
            // view.
            hasScreenName = false;
            descriptionString = null;
            screenName = null;
            followingString = null;
            followersString = null;
            tweetsString = null;
            avatarUrl = null;
            followButtonDrawable = null;
            bannerUrl = null;
            name = null;
        }
        // Example: a screen name of "example" sets 0x80, so usernameText is format_username filled
        // with it. A null screen name sets 0x40 instead and leaves usernameText null.
        String usernameText = (0x80 & dirtyFlags) != 0 ? this.emptyText.getResources().getString(R.string.format_username, screenName) : null;
        long bindDirty = dirtyFlags & 9;
        // On a dirty pass, a missing screen name passes an empty string rather than null to
        // emptyText.
        String username = bindDirty != 0 ? (hasScreenName ? usernameText : "") : null;
        if (bindDirty != 0) {
            // Every view is written on each dirty pass. profileImage receives the banner URL
            // through setPicture, while bannerImage receives the avatar URL through setAvatar.
            BindingAdapters.setPicture(this.profileImage, bannerUrl);
            this.fab.setImageDrawable(followButtonDrawable);
            TextBindingAdapters.setText(this.followersText, followersString);
            TextBindingAdapters.setText(this.followingText, followingString);
            TextBindingAdapters.setText(this.bioText, name);
            BindingAdapters.setAvatar(this.bannerImage, avatarUrl);
            TextBindingAdapters.setText(this.urlText, descriptionString);
            TextBindingAdapters.setText(this.screenNameText, tweetsString);
            TextBindingAdapters.setText(this.emptyText, username);
        }
    }

    /**
     * Invalidates all binding expressions.
     */

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than or-ing drops a pending 0x1, but 0x8 alone still passes the
            // mask 9 and recomputes everything from this.user.
            this.dirtyFlags = 0x8L;
        }
        n();
    }

    // No observable fields are bound here.
    @Override
    public final boolean l(int localFieldId, int id, Object object) {
        return false;
    }

    static {
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.toolbar, 10);
        VIEW_INDEXES.put(R.id.followed_by, 11);
        VIEW_INDEXES.put(R.id.divider, 12);
        VIEW_INDEXES.put(R.id.posts_header, 13);
        VIEW_INDEXES.put(R.id.likes_header, 14);
        VIEW_INDEXES.put(R.id.user_tweets_loading, 15);
        VIEW_INDEXES.put(R.id.posts, 16);
        VIEW_INDEXES.put(R.id.likes, 17);
    }

    @Override
    public final void setUser(User user) {
        // The user is stored before the lock, so the pass this triggers reads it; or-ing 0x1 keeps
        // any pending 0x8.
        this.user = user;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        c(34);
        super.n();
    }

    @Override
    public final void setLoading(Boolean loading) {
        // Only stores the value: no dirty bit is set and n() is not called, so this alone starts
        // no pass, and executeBindings never reads loading.
        this.loading = loading;
    }
}
