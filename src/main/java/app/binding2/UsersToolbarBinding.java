/*
 * Binds a screen with an app bar, a toolbar and a user list. mapBindings fills four slots, and the
 * list goes to the ListBinding superclass while the app bar and toolbar are only cast into locals.
 * With no variables, executeBindings just clears the flags. invalidateAll sets bit 1 and
 * requestRebind schedules that pass, so hasPendingBindings is true only until it runs.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.solvonex.mowen.albatross.R;

public final class UsersToolbarBinding extends ListBinding {

    /**
     * Slot numbers for the three id-located views; slot 0 is the root layout.
     */
    public static final SparseIntArray         viewIds     = new SparseIntArray();

    static {
        viewIds.put(R.id.appbar,  1);
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.users,   3);
    }

    public long dirtyFlags;

    public UsersToolbarBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIds));
    }

    private UsersToolbarBinding(
            DataBindingComponent component,
            View root,
            Object[] boundObjects
    ) {
        super(component, root,
                (RecyclerView)        boundObjects[3]);
        AppBarLayout     appBar = (AppBarLayout)     boundObjects[1];

        MaterialToolbar toolbar = (MaterialToolbar) boundObjects[2];

        ((ConstraintLayout) boundObjects[0]).setTag(null);

        // Every bit set until invalidateAll narrows the flags to bit 1.
        this.dirtyFlags = -1L;

        root.setTag(R.id.dataBinding,this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clears the flags under the lock so hasPendingBindings reports false once this pass has
        // run; there is nothing to write to the views.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observed fields, so no change ever marks this binding dirty.
        return false;
    }
}
