/*
 * Gives typed access to a users list screen's app bar, toolbar and RecyclerView, with a static
 * inflate helper. It binds no variables, so setVariable rejects every id.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class UsersListBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int NONE;
    public final AppBarLayout appBar;
    public final MaterialToolbar toolbar;
    public final RecyclerView usersList;

    static {
        NONE = 0;
    }

    public UsersListBinding(Object _bindingComponent, View _root, AppBarLayout appBar, MaterialToolbar toolbar, RecyclerView usersList) {
        super(_bindingComponent, _root, 0);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.usersList = usersList;
    }

    /** Inflates fragment_muted_users, the muted users screen. */
    public static UsersListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The generic result is implicitly cast to UsersListBinding, so if the layout maps to
        // another binding class the call fails with a ClassCastException. With attachToRoot true,
        // the inflated view is added to root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.solvonex.mowen.albatross.R.layout.fragment_muted_users, root, attachToRoot);
    }
}
