/*
 * Binds a profile header from a User. The constructor maps an 18-slot view array into the profile
 * base class and points the header fields at this layout's views. On each dirty pass,
 * executeBindings formats the follower, following and tweet counts, the linkified description and
 * the @name, picks the follow button icon and loads both images. Bit 0x1 comes from setUser and
 * bit 0x8 from invalidateAll, and the mask 9 treats them alike. The flags are taken and zeroed
 * under a lock, and branch bit 0x80 set during the pass controls whether format_username is
 * resolved.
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

public final class UserProfileBindingImpl extends ProfileBinding {

    public static final SparseIntArray VIEW_INDEXES;

    // Pending changes: 0x1 user changed, 0x8 everything invalidated.
    public long dirtyFlags = -1;

    public UserProfileBindingImpl(DataBindingComponent parent, View root) {
        // VIEW_INDEXES fixes slots 10 to 17 by view id; slots 0 to 9 come from the layout's
        // binding tags.
        this(parent, root, ViewDataBinding.mapBindings(parent, root, 18, null, VIEW_INDEXES));
    }

    private UserProfileBindingImpl(DataBindingComponent parent, View root, Object[] bindings) {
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
        // Clears the binding tags of the views found by tag once they are mapped.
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
        // The constructor ends by setting bit 0x8, so every view is bound on the first pass even
        // with no user yet.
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
        long mDirtyFlagsJ;
        synchronized (this) {
            mDirtyFlagsJ = this.dirtyFlags;
            // Taking and zeroing the flags in one locked step means a setUser arriving mid-pass
            // sets 0x1 anew and is handled by a later pass.
            this.dirtyFlags = 0;
        }
        User user = this.user;
        // 9 is 0x1 | 0x8: the pass does work if the user changed or everything was invalidated.
        long userDirty = mDirtyFlagsJ & 9;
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
            // With no user, the counts fall back to 0, the strings to null and the follow request
            // to false, so the button shows ic_person_add and the counts are formatted from zero.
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
                // Bit 0x20 or 0x10 notes which follow-state branch was taken.
                if (followRequestSent) {
                    mDirtyFlagsJ |= 32;
                } else {
                    mDirtyFlagsJ |= 16;
                }
            }
            String followersCountText = TweetFormatter.formatCount(followersCount);
            // ic_favorite stands for a pending follow request, and ic_person_add is used
            // otherwise.
            followButtonDrawable = followRequestSent ? DrawableLoader.load(this.fab.getContext(), R.drawable.ic_favorite) : DrawableLoader.load(this.fab.getContext(), R.drawable.ic_person_add);
            String statusesCountText = TweetFormatter.formatCount(statusesCount);
            hasScreenName = screenName != null;
            String friendsCountText = TweetFormatter.formatCount(friendsCount);
            // The user's entities turn parts of the description into links before format_quote
            // wraps it.
            Spannable linkedDescription = TweetFormatter.linkify(description, entities);
            if ((9 & mDirtyFlagsJ) != 0) {
                // Bit 0x80 marks a present screen name, and the @name line below is only formatted
                // when it is set.
                if (hasScreenName) {
                    mDirtyFlagsJ |= 0x80;
                } else {
                    mDirtyFlagsJ |= 0x40;
                }
            }
            followersString = this.followersText.getResources().getString(R.string.format_followers, followersCountText);
            tweetsString = this.screenNameText.getResources().getString(R.string.format_tweets, statusesCountText);
            followingString = this.followingText.getResources().getString(R.string.format_following, friendsCountText);
            descriptionString = this.urlText.getResources().getString(R.string.format_quote, linkedDescription);
        } else {
            // Reached only when neither 0x1 nor 0x8 is set; bindDirty is then 0, so these nulls
            // are never applied.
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
        // Example: with a screen name of "example", 0x80 is set and usernameText becomes
        // format_username filled with it; with a null screen name, 0x40 is set and usernameText
        // stays null.
        String usernameText = (0x80 & mDirtyFlagsJ) != 0 ? this.emptyText.getResources().getString(R.string.format_username, screenName) : null;
        long bindDirty = mDirtyFlagsJ & 9;
        // A dirty pass without a screen name hands emptyText an empty string instead of null.
        String username = bindDirty != 0 ? (hasScreenName ? usernameText : "") : null;
        if (bindDirty != 0) {
            // All nine views are written whenever the pass is dirty. profileImage gets the banner
            // URL via setPicture, and bannerImage gets the avatar URL via setAvatar.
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
            // Plain assignment replaces any pending 0x1, yet 0x8 alone satisfies the mask 9, so
            // the user is re-read in full.
            this.dirtyFlags = 0x8;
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
        // The user is stored before the flag is raised, so the pass this schedules sees it; or-ing
        // 0x1 preserves a pending 0x8.
        this.user = user;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        c(34);
        super.n();
    }

    @Override
    public final void setLoading(Boolean loading) {
        // Only the field changes: no dirty bit is set and n() is not called, so this starts no
        // pass, and executeBindings does not read loading.
        this.loading = loading;
    }
}
