/*
 * Binds a plain user row. setUser stores the User and marks bit 1, invalidateAll sets bit 2, and
 * executeBindings updates the row when either bit is set. The name text shows the user's name and
 * the avatar image loads the HTTPS profile image URL. descriptionText shows the screen name
 * through a format string, and verifiedBadge appears only for verified users.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.R;
import com.twitter.sdk.android.core.models.User;

import app.binding.BindingAdapter;

public final class UserRowBinding2 extends UserRowBinding {
    public long dirtyFlags = -1L;
    /**
     * The base constructor receives three views; the badge in slot 3 is stored here.
     */
    public final ImageView verifiedBadge;

    public UserRowBinding2(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so all five slots are filled from the layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private UserRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[4], (ImageView) bindings[1], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.verifiedBadge = (ImageView) bindings[3];
        this.verifiedBadge.setTag(null);
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.descriptionText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        User user = this.mUser;
        boolean verified = false;
        int verifiedBadgeVisibility = 0;
        String description = null;
        String name = null;
        String screenName = null;
        String profileImage = null;
        // Mask 3 covers a new user or a full rebind; a null user leaves verified false, so the
        // badge gets GONE (8).
        long dirtyFlags2 = dirtyFlags & 3L;
        if (dirtyFlags2 != 0L) {
            if (user != null) {
                screenName = user.screenName;
                profileImage = user.profileImageUrlHttps;
                verified = user.verified;
                name = user.name;
            }
            if (dirtyFlags2 != 0L) {
                if (verified) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            Resources resources = this.descriptionText.getResources();
            // Built from screenName with the username format, even when user is null.
            description = resources.getString(R.string.format_username, screenName);
            verifiedBadgeVisibility = verified ? 0 : 8;
        }
        if ((dirtyFlags & 3L) != 0L) {
            this.verifiedBadge.setVisibility(verifiedBadgeVisibility);
            TextViewBindingAdapter.setText(this.nameText, name);
            BindingAdapter.setAvatar(this.avatarImage, profileImage);
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void setUser(User user) {
        this.mUser = user;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies property observers with id 34, then schedules executeBindings.
        notifyPropertyChanged(34);
        requestRebind();
    }
}
