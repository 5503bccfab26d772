/*
 * Binds one account row from a User and a Boolean selection flag. Each setter stores its value,
 * marks its own dirty bit and asks for a rebind, and executeBindings later turns the pending bits
 * into view updates. The user bit drives the name text, the avatar and the formatted screen name,
 * and the selected bit drives whether accountView is shown. The dirty-flag field is read and reset
 * under the object lock, so a setter that runs on another thread after the snapshot is picked up
 * by a later pass.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.multiaccount.MultiAccountView;
import com.twitter.sdk.android.core.models.User;

import app.binding.BindingAdapter;

public final class AccountItemBinding extends MultiAccountBinding {
    /**
     * Maps R.id.settings to binding slot 5; the library fills the other slots of the six-entry
     * array from the layout's binding tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.settings, 5);
    }

    /**
     * Bit 1 is user, bit 2 is selected and bit 4 means rebind everything; the constructor's
     * invalidateAll replaces the starting -1 with 4.
     */
    public long dirtyFlags = -1L;

    public AccountItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private AccountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MultiAccountView) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[5], (TextView) bindings[2]);
        // Clears the tags mapBindings used to find these views.
        this.accountView.setTag(null);
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.handleText.setTag(null);
        // Lets the library find this binding again from the root view.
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
        String heightScreenName = null;
        String handle = null;
        Boolean bindingSelected = this.mSelected;
        String profileImage = null;
        boolean selected = false;
        // Mask 5 is user or full rebind. Example: after only setUser, flags are 1, so 1 & 5 = 1
        // runs this block while 1 & 6 = 0 leaves the visibility alone.
        long dirtyFlags2 = dirtyFlags & 5L;
        if (dirtyFlags2 != 0L) {
            if (user != null) {
                String screenName = user.screenName;
                String profileImageUrlHttps = user.profileImageUrlHttps;
                String name = user.name;
                heightScreenName = screenName;
                profileImage = profileImageUrlHttps;
                handle = name;
            }
            Resources resources = this.handleText.getResources();
            // The format is applied even when user is null, with a null argument.
            heightScreenName = resources.getString(R.string.format_username, heightScreenName);
        }
        long dirtyFlags3 = dirtyFlags & 6L;
        if (dirtyFlags3 != 0L) {
            // A null selection unboxes to false, which hides accountView.
            boolean bindingSelected2 = ViewDataBinding.safeUnbox(bindingSelected);
            if (dirtyFlags3 != 0L) {
                if (bindingSelected2) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            selected = bindingSelected2;
        }
        if ((dirtyFlags & 6L) != 0L) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            int rootLayoutSelectedVisibility = selected ? 0 : 8;
            this.accountView.setVisibility(rootLayoutSelectedVisibility);
        }
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, handle);
            BindingAdapter.setAvatar(this.avatarImage, profileImage);
            TextViewBindingAdapter.setText(this.handleText, heightScreenName);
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
            // Assigns rather than ORs, but bit 4 lies in both masks, so every view is rebound on
            // the next pass.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void setSelected(Boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // Notifies property observers with id 28 before scheduling executeBindings.
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final void setUser(User user) {
        this.mUser = user;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies property observers with id 34; only the user mask is dirtied, so the visibility
        // is not touched.
        notifyPropertyChanged(34);
        requestRebind();
    }
}
