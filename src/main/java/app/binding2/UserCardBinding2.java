/*
 * Fills a user card from two variables: setFollowing sets bit 1, setUser sets bit 2 and
 * invalidateAll sets bit 4. executeBindings copies and clears these bits. Mask 5 (following or
 * full refresh) picks the follow button's icon and background, and mask 6 (user or full refresh)
 * sets the verified badge, the two name texts and the avatar. With no id table, all six slots come
 * from binding tags: slot 0 is the card itself, and slot 3, the verified badge, is held only by
 * this class.
 */
package app.binding2;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.solvonex.mowen.albatross.R;
import com.twitter.sdk.android.core.models.User;
import app.binding.BindingAdapter;

public final class UserCardBinding2 extends UserCardBase {
    public UserCardBinding2(DataBindingComponent component, View root) {
        // Six slots and no id table, so every view is found by its binding tag.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, null));
    }

    private UserCardBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // The argument order is card 0, follow button 5, screenName 4, avatar 1, nameText 2. Slot
        // 3 is taken below.
        super(component, root, (MaterialCardView) bindings[0], (ImageView) bindings[5], (TextView) bindings[4], (ImageView) bindings[1], (TextView) bindings[2]);
        this.card.setTag(null);
        this.followButton.setTag(null);
        this.verifiedBadge = (ImageView) bindings[3];
        this.verifiedBadge.setTag(null);
        this.screenName.setTag(null);
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public long pendingUpdates = -1;
    public final ImageView verifiedBadge;

    @Override
    public final void executeBindings() {
        long update;
        synchronized (this) {
            // Copying and clearing under the lock means a setter called during this pass gets a
            // pass of its own.
            update = pendingUpdates;
            pendingUpdates = 0;
        }

        Drawable iconDrawable = null;
        Boolean follow = this.following;
        String screenName = null;
        Drawable backgroundDrawable = null;
        User user = this.user;
        String name = null;
        String avatarLink = null;
        boolean isVerified = false;

        // Example: after setFollowing(null) the value is 1, and 1 & 5 = 1. safeUnbox turns null
        // into false, so the button gets ic_person_add over background_follow. With TRUE it gets
        // ic_following over background_following.
        if ((update & 5) != 0) {
            boolean followed = ViewDataBinding.safeUnbox(follow);
            if ((update & 5) != 0) {
                // Bits 8 and up are added only to the local copy. The checks below test masks 5
                // and 6, and these bits do not overlap them.
                update |= followed ? 16 : 8;
            }
            if (followed) {
                update |= 256;
            } else {
                update |= 128;
            }
            Context context = this.followButton.getContext();
            int drawableId = followed ? R.drawable.ic_following : R.drawable.ic_person_add;
            iconDrawable = AppCompatResources.getDrawable(context, drawableId);

            context = this.followButton.getContext();
            drawableId = followed ? R.drawable.background_following : R.drawable.background_follow;
            backgroundDrawable = AppCompatResources.getDrawable(context, drawableId);
        }
        if ((update & 6) != 0) {
            // With a null user every text stays null and isVerified stays false, so the badge is
            // hidden.
            if (user != null) {
                screenName = user.screenName;
                name = user.name;
                avatarLink = user.profileImageUrlHttps;
                isVerified = user.verified;
            }

            if ((update & 6) != 0) {
                update |= isVerified ? 64 : 32;
            }
            // The formatted screen name goes to nameText, while the view held as screenName
            // receives user.name below.
            screenName = this.nameText.getResources().getString(R.string.format_username, screenName);
        }

        // Runs only when following changed or on a full refresh, so a new user alone leaves the
        // button as it was.
        if ((5 & update) != 0) {
            this.followButton.setBackground(backgroundDrawable);
            this.followButton.setImageDrawable(iconDrawable);
        }
        if ((update & 6) != 0) {
            // GONE rather than INVISIBLE, so the hidden badge takes no space in the layout.
            this.verifiedBadge.setVisibility(isVerified ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.screenName, name);
            BindingAdapter.setAvatar(this.avatar, avatarLink);
            TextViewBindingAdapter.setText(this.nameText, screenName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingUpdates != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in both mask 5 and mask 6, so a full refresh writes every view.
            pendingUpdates = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object sender, int id) {
        return false;
    }

    @Override
    public final void setFollowing(Boolean following) {
        // Written before the flag and the rebind request, so the pass that follows reads the new
        // value.
        this.following = following;
        synchronized (this) {
            pendingUpdates |= 1;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void setUser(User user) {
        // Bit 2 alone makes the next pass redo the badge, texts and avatar but not the follow
        // button.
        this.user = user;
        synchronized (this) {
            pendingUpdates |= 2;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }
}
