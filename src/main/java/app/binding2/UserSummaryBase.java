/*
 * Holds the views of a compact user summary (name, avatar, bio and stats) and the user variable,
 * whose setUser is left abstract. setVariable returns false for every id.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.twitter.sdk.android.core.models.User;

public abstract class UserSummaryBase extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public User user;

    public static final int DEFAULT_INCLUDE = 0;
    public final MaterialTextView bio;
    public final ImageView avatar;
    public final TextView name;
    public final TextView stats;
    public UserSummaryBase(Object obj, View view, TextView name, ImageView avatar, MaterialTextView bio, TextView stats) {
        // The 0 is the count of observable local fields, so no field listeners are registered.
        super(obj, view, 0);
        this.name = name;
        this.avatar = avatar;
        this.bio = bio;
        this.stats = stats;
    }

    public abstract void setUser(User user);
}
