/*
 * Binds a location search layout that has no variables. The constructor maps the root, the search
 * field and the locations list into a three-slot array through the id map, clears the root's
 * binding tag, registers the binding on the root view and calls invalidateAll. Because nothing is
 * bound, executeBindings only clears the dirty flag. hasPendingBindings therefore reports true
 * from construction until the first execution, and false after that until invalidateAll runs
 * again.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvonex.mowen.albatross.R;

public final class LocationSearchBinding extends LocationSearchBaseBinding {

    public static final SparseIntArray sIdsToViews;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sIdsToViews = sparseIntArray;
        // Both child views are found by layout id, in slots 1 and 2. Slot 0 is the root.
        sparseIntArray.put(R.id.search, 1);
        sIdsToViews.put(R.id.locations, 2);
    }

    public LocationSearchBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sIdsToViews));
    }

    private LocationSearchBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (RecyclerView) bindings[2], (EditText) bindings[1]);

        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
            // With no variables there is a single bit: 1 means a pass is pending.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the superclass was given 0 observable fields.
        return false;
    }
}
