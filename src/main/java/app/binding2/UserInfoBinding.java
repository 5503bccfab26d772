/*
 * Binds a User to a summary row: name, avatar, a linkified bio, a verified badge, and a stats text
 * view that receives the formatted screen name. setUser marks bit 0x1 and invalidateAll marks bit
 * 0x2. On either bit, executeBindings reads the user's fields, decides whether the badge and the
 * bio are shown, and writes six values to the views. The verified badge is held by this class,
 * while the other four views live in the base class.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.content.res.Resources;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.solvonex.mowen.albatross.R;
import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.models.UserEntities;

import app.binding.BindingAdapter;
import app.binding.TweetFormatter;

public final class UserInfoBinding extends UserSummaryBase  {
    public long dirtyFlags = -1;
    // views
    public final ImageView verifiedBadge;

    public UserInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots, all found by binding tag, with the root ConstraintLayout at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[4],
                (ImageView) bindings[1],
                (MaterialTextView) bindings[5],
                (TextView) bindings[2]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        this.verifiedBadge = (ImageView) bindings[3];
        this.verifiedBadge.setTag(null);
        this.avatar.setTag(null);
        this.bio.setTag(null);
        this.name.setTag(null);
        this.stats.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
            dirtyFlags |= 0x1L;
        }
        // Observers are notified before the rebind is requested, so listeners see the new user
        // before the views change.
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int verifiedBadgeVISIBLEViewGONE = 0;
        Spannable userDescriptionLinkify = null;
        boolean userVerified = false;
        java.lang.String androidTextStringFormatUserAuUserUserScreenName = null;
        User user = null;
        UserEntities userEntities = null;
        java.lang.String userName = null;
        boolean userDescriptionEmpty = false;
        int bioVISIBLEViewGONE = 0;
        java.lang.String userProfileImageUrlHttps = null;
        java.lang.String userDescription = null;
        java.lang.String userScreenName = null;

        user = this.user;

        // With a null user every string stays null and verified stays false, which hides the
        // badge.
        if ((dirtyFlags & 0x3L) != 0) {
            if (user != null) {
                userEntities = user.entities;
                userScreenName = user.screenName;
                userProfileImageUrlHttps = user.profileImageUrlHttps;
                userVerified = user.verified;
                userName = user.name;
                userDescription = user.description;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (userVerified) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // Resources are taken from the stats view, which is also where the formatted screen
            // name is shown.
            Resources resources = stats.getResources();
            // A null screen name skips the format call and leaves the stats text null, rather than
            // formatting a null argument.
            if (userScreenName != null) {
                androidTextStringFormatUserAuUserUserScreenName = resources.getString(R.string.format_username, userScreenName);
            }
            verifiedBadgeVISIBLEViewGONE = userVerified ? View.VISIBLE : View.GONE;
            // linkify receives the user's entities along with the description; both are null when
            // there is no user.
            userDescriptionLinkify = TweetFormatter.linkify(userDescription, userEntities);
            // the bio is hidden when the description is empty
            userDescriptionEmpty = "".equals(userDescription);
            if ((dirtyFlags & 0x3L) != 0) {
                if (!userDescriptionEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Only an exact empty string hides the bio. A null description, as with a null user,
            // leaves it VISIBLE with whatever linkify returned for null.
            bioVISIBLEViewGONE = userDescriptionEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Visibility and text are applied together on each pass, so a later user with a
            // non-empty description shows the bio again.
            this.verifiedBadge.setVisibility(verifiedBadgeVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.name, userName);
            BindingAdapter.setAvatar(this.avatar, userProfileImageUrlHttps);
            TextViewBindingAdapter.setText(this.bio, userDescriptionLinkify);
            this.bio.setVisibility(bioVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.stats, androidTextStringFormatUserAuUserUserScreenName);
        }
    }
}
