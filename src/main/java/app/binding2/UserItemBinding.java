/*
 * Abstract base for a binding that shows a User. It holds a profile image and four text views as
 * final fields and the bound user in a mutable field, and it leaves setUser to a subclass. A
 * static inflate helper builds the binding from a layout resource through DataBindingUtil.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.twitter.sdk.android.core.models.User;

public abstract class UserItemBinding extends ViewDataBinding {
    /**
     * No variable ids are accepted, so a generic setVariable call returns false; the user has to
     * be set through setUser.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }

    public static final int   NONE;
    public final TextView     descriptionView;
    public final ImageView    profileImage;
    public final TextView     locationView;
    public final TextView     nameView;
    public final TextView     screenNameView;
    public User               user;

    static {
        NONE = 0;
    }

    public UserItemBinding(
            Object obj, View root, ImageView profileImage, TextView nameView, TextView screenNameView,
            TextView descriptionView, TextView locationView
    ) {
        // The 0 means no local fields are observed for changes.
        super(obj, root, 0);
        this.profileImage = profileImage;
        this.nameView = nameView;
        this.screenNameView = screenNameView;
        this.descriptionView = descriptionView;
        this.locationView = locationView;
    }

    public abstract void setUser(User user);

    /** Inflates activity_edit_profile, the profile editor. */
    public static UserItemBinding inflate(android.view.LayoutInflater inflater) {
        // Inflated with no parent and without attaching, so the caller must add getRoot() to a
        // view hierarchy; the layout's generated binding must be a UserItemBinding, because the
        // generic result is returned as one.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.solvonex.mowen.albatross.R.layout.activity_edit_profile, null, false);
    }
}
