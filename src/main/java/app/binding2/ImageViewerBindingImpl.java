/*
 * Binds a layout whose root is itself the zoomable image view, kept in the inherited image field.
 * With no variables, a binding pass only resets the dirty flag that invalidateAll sets.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.solvonex.mowen.albatross.R;

public final class ImageViewerBindingImpl extends ImageBindingBase {
    public long dirtyFlags;

    public ImageViewerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // With one slot and no id map, slot 0 holds the root, so the cast needs the layout's root
        // to be that image view or it throws.
        super(bindingComponent, root, (SubsamplingScaleImageView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.dirtyFlags = -1;
        // Clears the plain tag that mapBindings matched the view by.
        image.setTag(null);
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
