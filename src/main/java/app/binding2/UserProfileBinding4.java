/*
 * Holds the views of a user list screen together with the User it shows. The views are two chips,
 * an app bar, a search field, an avatar and a RecyclerView. Subclasses implement setUser, and
 * inflate builds the binding from its layout resource.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.twitter.sdk.android.core.models.User;

public abstract class UserProfileBinding4 extends ViewDataBinding {
    /**
     * Returns false for every id, so the user can only be set through setUser.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int defaultId = 0;
    public final Chip firstChip;
    public final Chip secondChip;
    /**
     * Written by setUser's implementation. Views bound to it change only on the next binding pass.
     */
    public User user;
    public final AppBarLayout appBar;
    public final EditText searchField;
    public final ImageView avatar;
    public final RecyclerView recyclerView;

    public abstract void setUser(User user);

    /** Inflates fragment_follow, the followers/following screen. */
    public static UserProfileBinding4 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding class for the layout. If that class is not this type,
        // the return fails with ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.solvonex.mowen.albatross.R.layout.fragment_follow, root, attachToRoot);
    }

    /**
     * Parameters put the RecyclerView before the avatar and search field, unlike the field order,
     * so arguments must be placed by name.
     */
    public UserProfileBinding4(Object bindingComponent, View root, Chip firstChip, Chip secondChip, AppBarLayout appBar, RecyclerView recyclerView, ImageView avatar, EditText searchField) {
        super(bindingComponent, root, 0);

        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.avatar = avatar;
        this.searchField = searchField;
    }
}
