/*
 * Turns one TwitterList into a row: the lock and pinned icon visibility, the owner's avatar, a
 * member-count title and a subtitle built from the list name and owner screen name. The
 * constructor maps all six views by binding tag, with no id map, clears those tags, registers the
 * binding on the root and calls invalidateAll (bit 2). setList stores the list and sets bit 1.
 * executeBindings takes and clears both bits under the lock and, when either is set, recomputes
 * every value and writes all five views together.
 */
package app.binding2;

import app.binding.BindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.twitterlists.TwitterList;
import com.twitter.sdk.android.core.models.User;


public final class TwitterListItemBinding extends TwitterListItemBaseBinding {

    public long dirtyFlags;
    public final ImageView pinnedIcon;
    public final ImageView avatarImage;

    public TwitterListItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null));
    }

    private TwitterListItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[2], (MaterialTextView) bindings[5], (TextView) bindings[1]);

        this.dirtyFlags = -1L;
        this.lockIcon.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.pinnedIcon = (ImageView) bindings[3];
        this.pinnedIcon.setTag(null);
        this.avatarImage = (ImageView) bindings[4];
        this.avatarImage.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TwitterList twitterList = this.list;
        // Mask 3 means either setList or invalidateAll triggered this pass.
        long listDirty = dirty & 3L;
        String imgUrl = null;
        int lockVisibility = 0;
        String memberText;
        int pinnedVisibility;
        String subtitle;
        if (listDirty != 0L) {
            User user;
            int memberCount;
            boolean pinned;
            String mode;
            String name;
            if (twitterList != null) {
                user = twitterList.getUser();
                memberCount = twitterList.getMemberCount();
                pinned = twitterList.isPinned();
                mode = twitterList.getMode();
                name = twitterList.getName();
            } else {
                // A null list binds as 0 members, not pinned, with null name, owner and mode.
                name = null;
                user = null;
                mode = null;
                memberCount = 0;
                pinned = false;
            }
            if (listDirty != 0L) {
                // Bits 4 to 32 only record which branch was taken. Nothing reads them afterwards.
                dirty |= pinned ? 32L : 16L;
            }
            String profileImageUrl;
            String screenName = null;
            if (user != null) {
                profileImageUrl = user.profileImageUrlHttps;
                screenName = user.screenName;
            } else {
                profileImageUrl = null;
            }
            Context context = getRoot().getContext();
            // The quantity selects the plural form and is also the format argument. For example,
            // memberCount 3 formats with 3, and a null list formats with 0.
            memberText = context.getResources()
                    .getQuantityString(R.plurals.format_member, memberCount, Integer.valueOf(memberCount));
            // 0 is View.VISIBLE and 8 is View.GONE, so the pin icon shows only for pinned lists.
            pinnedVisibility = pinned ? 0 : 8;
            // The constant is compared first, so a null mode simply counts as not public and
            // leaves the lock visible.
            boolean isPublic = "public".equals(mode);
            if ((dirty & 3L) != 0L) {
                dirty |= isPublic ? 8L : 4L;
            }
            // Null name or screen name values are passed to the format string as they are.
            subtitle = this.subtitleView.getResources().getString(R.string.format_list, name, screenName);
            if (isPublic) {
                // The lock is hidden only when the mode is exactly "public". Every other mode,
                // including null, keeps it visible.
                lockVisibility = 8;
            }
            imgUrl = profileImageUrl;
        } else {
            subtitle = null;
            memberText = null;
            pinnedVisibility = 0;
        }
        // All five views are written together, so a change to any list field refreshes the whole
        // row.
        if ((dirty & 3L) != 0L) {
            this.lockIcon.setVisibility(lockVisibility);
            this.pinnedIcon.setVisibility(pinnedVisibility);
            BindingAdapter.setAvatar(this.avatarImage, imgUrl);
            TextViewBindingAdapter.setText(this.titleView, memberText);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setList(TwitterList twitterList) {
        this.list = twitterList;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 1L;
        }
        // Notifies observers of property id 13, then schedules executeBindings.
        notifyPropertyChanged(13);
        requestRebind();
    }
}
