/*
 * Binds a refreshable list screen. setExpanded stores a Boolean and marks bit 1, invalidateAll
 * sets bit 2, and executeBindings reads the stored value when either bit is set. The only view
 * change is lifting the floating action button by 132 pixels when expanded is true; a false or
 * null value leaves its translation as it is.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvonex.mowen.albatross.R;

public final class RefreshListBinding extends RefreshListBindingBase {
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // App bar, toolbar, refresh layout and list are found by id in slots 2 to 5; slots 0 and 1
        // come from binding tags.
        viewIds.put(R.id.appbar, 2);
        viewIds.put(R.id.toolbar, 3);
        viewIds.put(R.id.refresh, 4);
        viewIds.put(R.id.list, 5);
    }

    public long dirtyFlags = -1L;

    public RefreshListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FloatingActionButton) bindings[1], (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[4], (MaterialToolbar) bindings[3]);
        // The app bar is cast but not handed to the base class.
        AppBarLayout appBar = (AppBarLayout) bindings[2];
        this.fab.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean bindingExpanded = this.expanded;
        long dirtyFlags2 = dirtyFlags & 3L;
        // Outside a dirty pass the value stays false and is not read. Example: setExpanded(true)
        // gives flags 1, 1 & 3 = 1, so it unboxes to true.
        boolean isExpanded = dirtyFlags2 != 0L ? ViewDataBinding.safeUnbox(bindingExpanded) : false;
        if (dirtyFlags2 != 0L) {
            FloatingActionButton fab = this.fab;
            if (isExpanded) {
                // setTranslationY takes pixels, so the offset does not scale with screen density.
                fab.setTranslationY(-132.0F);
            }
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void setExpanded(Boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies property observers with id 1 before scheduling the rebind.
        notifyPropertyChanged(1);
        requestRebind();
    }
}
