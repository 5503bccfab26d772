package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.R;

/**
 * Binds no expressions; the row image is only exposed as a field.
 */
public final class RowImageBinding extends AbstractRowImageBinding {

    public static final SparseIntArray VIEW_INDEXES;

    // Pending changes: 0x1 everything invalidated.
    public long dirtyFlags = -1;

    public RowImageBinding(DataBindingComponent parent, View root) {
        // bindings[1] (row_image) is read, so the array needs at least 2 entries.
        this(parent, root, ViewDataBinding.mapBindings(parent, root, 2, null, VIEW_INDEXES));
    }

    private RowImageBinding(DataBindingComponent parent, View root, Object[] bindings) {
        super(parent, root, (ImageView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the -1 initial flags with 1; the first executeBindings clears that bit.
        invalidateAll();
    }

    /**
     * Returns whether the binding objects expressions need to be reevaluated due to a variable
     * change.
     *
     * @return {@code true} if there are binding expressions bound to {@code View} objects
     * that might be invalid due to a variable change.
     */

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // There is nothing to write, but the flags must still be cleared, or hasPendingBindings
        // would stay true after every pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Invalidates all binding expressions.
     */

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    // No observable fields are bound here.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int id) {
        return false;
    }

    static {
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.row_image, 1);
    }
}
