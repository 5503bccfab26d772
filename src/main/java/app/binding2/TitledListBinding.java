/*
 * Binds a layout made of a title, a list and a divider, with no variables. executeBindings just
 * clears the dirty flags, so binding changes no view. The constructor keeps only the list and
 * title, through the base class, and clears the root tag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvonex.mowen.albatross.R;

public final class TitledListBinding extends TitledListBindingBase {
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Title, lists and divider are found by id in slots 1 to 3; slot 0 is the root
        // ConstraintLayout.
        viewIds.put(R.id.title, 1);
        viewIds.put(R.id.lists, 2);
        viewIds.put(R.id.div, 3);
    }

    public long dirtyFlags = -1L;

    public TitledListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private TitledListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2], (TextView) bindings[1]);
        View div = (View) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting bit 1 keeps hasPendingBindings true until executeBindings resets it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
