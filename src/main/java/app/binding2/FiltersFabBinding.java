/*
 * Binds the filters screen layout, which has a root ConstraintLayout, a RecyclerView of filters
 * and a floating action button. mapBindings locates them by the ids in viewIds, and the
 * constructor passes the button and list to the base binding. With no layout variables,
 * pendingUpdates only records whether a rebind has been asked for, and executeBindings clears it
 * without touching any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvonex.mowen.albatross.R;

public final class FiltersFabBinding extends FabListBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long pendingUpdates = -1;
    public FiltersFabBinding(DataBindingComponent component, View root) {
        // Three slots: 0 is the root, 1 the filters list and 2 the button, matching viewIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIds));
    }

    private FiltersFabBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The base takes the button first, so slot 2 is passed before slot 1.
        super(component, root, (FloatingActionButton) bindings[2], (RecyclerView) bindings[1]);
        ((ConstraintLayout)bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        viewIds.put(R.id.filters, 1);
        viewIds.put(R.id.fab, 2);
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
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object sender, int id) {
        return false;
    }
}
