/*
 * Binds a User to a card with an avatar, a banner image, name, username, description and three
 * count views. setUser stores the user and marks bit 0x1, and invalidateAll marks 0x2. When either
 * bit is set, executeBindings reads every needed field off the user, formats the three counts with
 * TweetFormatter.formatCount and wraps each text in a string resource. It then hands the results
 * to the text views and to the image-loading adapters. The private fields refer to the base-class
 * views under the names the binding code uses.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.solvonex.mowen.albatross.R;
import com.twitter.sdk.android.core.models.User;

import app.binding.BindingAdapter;
import app.binding.TweetFormatter;

public final class UserCardBinding3 extends UserHeaderBase  {
    public long dirtyFlags = -1;

    // The base class's views under the names this binding's code uses (set once super() has run).
    private final ImageView avatarImage = avatar;
    /**
     * bannerImage refers to the base view named verifiedBadge, and it is the view that setBanner
     * later receives.
     */
    private final ImageView bannerImage = verifiedBadge;
    private final TextView nameText = displayName;
    private final TextView usernameText = screenName;
    private final TextView descriptionText = description;
    private final TextView tweetsText = tweetCount;
    private final TextView followersText = followersCount;
    private final TextView followingText = followingCount;

    public UserCardBinding3(DataBindingComponent bindingComponent, View root) {
        // Nine slots, all found by binding tag; slot 0 is the MaterialCardView root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    private UserCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the slots in its own parameter order, not 1 to 8. The alias
        // fields read the resulting base fields only after this call returns.
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (TextView) bindings[3],
                (ImageView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[4]);
        // Each view's binding tag is cleared now that the view sits in the array.
        this.bannerImage.setTag(null);
        this.followersText.setTag(null);
        this.followingText.setTag(null);
        MaterialCardView materialCardView = (MaterialCardView) bindings[0];
        materialCardView.setTag(null);
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.descriptionText.setTag(null);
        this.tweetsText.setTag(null);
        this.usernameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Uses = so the -1 from the field initializer is replaced by just the invalidate
                // bit.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setUser(User User) {
        this.user = User;
        synchronized(this) {
            // The bit is set under the lock, so a concurrent executeBindings cannot clear it
            // before the next pass sees it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Takes and zeroes the flags in one locked step. Bits set by a later setUser survive
            // for the next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String userProfileBannerUrl = null;
        java.lang.String androidTextStringFormatUserAuUserUserScreenName = null;
        java.lang.String userScreenName = null;
        java.lang.String userName = null;
        int userFollowersCount = 0;
        java.lang.String concatFollowersCountUserFollowersCount = null;
        java.lang.String concatFollowingCountUserFriendsCount = null;
        java.lang.String userProfileImageUrlHttps = null;
        User user = null;
        java.lang.String userDescription = null;
        int userFriendsCount = 0;
        java.lang.String concatStatusCountUserStatusesCount = null;
        java.lang.String androidTextStringFormatUserUserDescription = null;
        java.lang.String androidTextStringFormatUserAuTextValueFollowingCountUserFriendsCount = null;
        java.lang.String androidTextStringFormatUserAuTextValueFollowersCountUserFollowersCount = null;
        java.lang.String androidTextStringFormatUserAuTextValueTweetCountUserStatusesCount = null;
        int userStatusesCount = 0;

        user = this.user;

        // With a null user the strings stay null and the counts stay 0, yet every resource is
        // still formatted and bound. For example, the followers text becomes format_followers
        // filled with formatCount(0).
        if ((dirtyFlags & 0x3L) != 0) {
                if (user != null) {
                    userScreenName = user.screenName;
                    userProfileBannerUrl = user.profileBannerUrl;
                    userName = user.name;
                    userFollowersCount = user.followersCount;
                    userFriendsCount = user.friendsCount;
                    userProfileImageUrlHttps = user.profileImageUrlHttps;
                    userDescription = user.description;
                    userStatusesCount = user.statusesCount;
                }

                // Each getString call takes the Resources of the view it will fill, and the
                // resource's placeholders decide how the argument appears.
                androidTextStringFormatUserAuUserUserScreenName = usernameText.getResources().getString(R.string.format_username, userScreenName);
                // formatCount receives a primitive int, so a missing user yields the formatted
                // form of 0 rather than null.
                concatFollowersCountUserFollowersCount = TweetFormatter.formatCount(userFollowersCount);
                concatFollowingCountUserFriendsCount = TweetFormatter.formatCount(userFriendsCount);
                androidTextStringFormatUserUserDescription = descriptionText.getResources().getString(R.string.format_quote, userDescription);
                concatStatusCountUserStatusesCount = TweetFormatter.formatCount(userStatusesCount);
                // Each count is formatted first and then passed as the argument of its own
                // resource. For example, statusesCount goes through formatCount and then into
                // format_tweets.
                androidTextStringFormatUserAuTextValueFollowersCountUserFollowersCount = followersText.getResources().getString(R.string.format_followers, concatFollowersCountUserFollowersCount);
                androidTextStringFormatUserAuTextValueFollowingCountUserFriendsCount = followingText.getResources().getString(R.string.format_following, concatFollowingCountUserFriendsCount);
                androidTextStringFormatUserAuTextValueTweetCountUserStatusesCount = tweetsText.getResources().getString(R.string.format_tweets, concatStatusCountUserStatusesCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The images go through the app's BindingAdapter helpers as raw URL strings, which are
            // null when there is no user.
            BindingAdapter.setBanner(this.bannerImage, userProfileBannerUrl);
            TextViewBindingAdapter.setText(this.followersText, androidTextStringFormatUserAuTextValueFollowersCountUserFollowersCount);
            TextViewBindingAdapter.setText(this.followingText, androidTextStringFormatUserAuTextValueFollowingCountUserFriendsCount);
            TextViewBindingAdapter.setText(this.nameText, userName);
            BindingAdapter.setAvatar(this.avatarImage, userProfileImageUrlHttps);
            TextViewBindingAdapter.setText(this.descriptionText, androidTextStringFormatUserUserDescription);
            TextViewBindingAdapter.setText(this.tweetsText, androidTextStringFormatUserAuTextValueTweetCountUserStatusesCount);
            TextViewBindingAdapter.setText(this.usernameText, androidTextStringFormatUserAuUserUserScreenName);
        }
    }
}
