/*
 * Binds a search layout that has an input field and a list but no variables. executeBindings only
 * resets the dirty flags, so a rebind changes no view. invalidateAll sets bit 1, which makes
 * hasPendingBindings report true until the next executeBindings pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvonex.mowen.albatross.R;

public final class SearchBinding2 extends SearchBindingBase {
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Search input in slot 1 and followers list in slot 2 are found by id; slot 0 is the root
        // LinearLayout.
        viewIds.put(R.id.search, 1);
        viewIds.put(R.id.followers, 2);
    }

    public long dirtyFlags = -1L;

    public SearchBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private SearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2], (EditText) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Resetting under the lock is all a pass does, which ends the pending state set by
        // invalidateAll.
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
