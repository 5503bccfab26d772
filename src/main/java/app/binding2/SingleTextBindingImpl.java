/*
 * Binds a layout whose root is one TextView. The view is untagged but not kept in a field, and
 * binding passes only clear the dirty flag.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.R;

public final class SingleTextBindingImpl extends SingleTextBinding {
    public long dirtyFlags;

    public SingleTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot, filled with the root, since no id map is given.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private SingleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(root, bindingComponent);
        dirtyFlags = -1;
        ((TextView) objArr[0]).setTag(null);
        // Lets a lookup from the root view return this binding rather than a new one.
        root.setTag(R.id.dataBinding, this);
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
