/*
 * Binds the main list layout. mapBindings fills six slots, the root ConstraintLayout at 0 and the
 * five views listed in viewIds, and the constructor passes those five to MainListBase in that
 * class's parameter order. With no variables, pendingUpdates only tracks whether a rebind is due:
 * invalidateAll sets it and schedules one, executeBindings resets it, and hasPendingBindings
 * reports it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvonex.mowen.albatross.R;

public final class MainListBinding extends MainListBase {
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.appbar, 1);
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.lists, 3);
        viewIds.put(R.id.fab, 4);
        viewIds.put(R.id.fragment_container, 5);
    }
    public long pendingUpdates = -1;
    public MainListBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIds));
    }

    private MainListBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The parameter order is not slot order: app bar 1, button 4, fragment container 5, list
        // 3, toolbar 2.
        super(component, root, (AppBarLayout) bindings[1], (FloatingActionButton) bindings[4],
                (FragmentContainerView) bindings[5], (RecyclerView) bindings[3],
                (MaterialToolbar) bindings[2]);
        ((ConstraintLayout)bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(root) return
        // this instance.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass and marks the binding pending until it runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            pendingUpdates = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 also counts as pending.
            if(pendingUpdates != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingUpdates = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object sender, int id) {
        return false;
    }
}
