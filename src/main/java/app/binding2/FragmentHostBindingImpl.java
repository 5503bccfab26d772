/*
 * A binding implementation with nothing to bind. The constructor takes the root as the fragment
 * container. The dirty flag exists only so that hasPendingBindings reports true until the first
 * executeBindings pass clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.solvonex.mowen.albatross.R;

public final class FragmentHostBindingImpl extends FragmentHostBinding {
    public long dirtyFlags = -1L;

    public FragmentHostBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A count of 1 with no id map makes slot 0 the root, so the container must be the layout's
        // root view.
        super(bindingComponent, root, (FragmentContainerView)ViewDataBinding.mapBindings(bindingComponent, root, 1, (ViewDataBinding.IncludedLayouts)null, (SparseIntArray)null)[0]);
        this.fragmentContainer.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // A single bit, because there are no views to update; executeBindings only clears it.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
}
