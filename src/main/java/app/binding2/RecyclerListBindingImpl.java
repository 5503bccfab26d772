/*
 * Binds a layout made of a single RecyclerView as its root. With no variables, a binding pass only
 * clears the flag that invalidateAll sets.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvonex.mowen.albatross.R;

public final class RecyclerListBindingImpl extends RecyclerListBinding {
    public long dirtyFlags;

    public RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot and no id map put the root in slot 0, so the root must be a RecyclerView or the
        // cast throws.
        super(bindingComponent, root, (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.dirtyFlags = -1;
        recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1, replacing the -1 just above, and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
