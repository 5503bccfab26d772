/*
 * Base binding for a screen that shows a current user and another user, each through an included
 * UserProfileBinding3, together with labels and a reset view.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class UserSwitchBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int NONE;
    public final TextView currentLabel;
    public final UserProfileBinding3 currentUser;
    public final TextView otherLabel;
    public final UserProfileBinding3 otherUser;
    public final TextView resetButton;

    static {
        NONE = 0;
    }

    public UserSwitchBinding(Object _bindingComponent, View _root, TextView currentLabel, UserProfileBinding3 currentUser, TextView otherLabel, UserProfileBinding3 otherUser, TextView resetButton) {
        // Reserves two local field slots, which the implementation's onFieldChange handles as 0
        // and 1.
        super(_bindingComponent, _root, 2);
        this.currentLabel = currentLabel;
        this.currentUser = currentUser;
        this.otherLabel = otherLabel;
        this.otherUser = otherUser;
        this.resetButton = resetButton;
    }
}
