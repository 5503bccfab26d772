package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.compose.ComposeEditText;

/**
 * Binds only the counter limit of the input layout. With no variables, the limit is reapplied only
 * after invalidateAll.
 */
public final class ComposeBinding2 extends AbstractComposeBinding {

    public static final SparseIntArray VIEW_INDEXES;

    // Pending changes: 0x1 everything invalidated.
    public long dirtyFlags = -1;

    public ComposeBinding2(DataBindingComponent parent, View root) {
        // bindings[1] (field) is the edit text and bindings[0] is the input layout, so two entries
        // are needed.
        this(parent, root, ViewDataBinding.mapBindings(parent, root, 2, null, VIEW_INDEXES));
    }

    private ComposeBinding2(DataBindingComponent parent, View root, Object[] bindings) {
        super(parent, root,
                (ComposeEditText) bindings[1],
                (TextInputLayout) bindings[0]);
        this.inputLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the -1 initial flags with 1, so the first pass applies the 280 limit.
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((1 & dirtyFlags) != 0) {
            // Runs only while bit 0x1 is pending. A limit changed elsewhere on the layout stays
            // until the next invalidateAll.
            this.inputLayout.setCounterMaxLength(280);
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
        VIEW_INDEXES.put(R.id.field, 1);
    }
}
