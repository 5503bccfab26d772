/*
 * Binds the search layout: it maps eight views and hands seven of them to the dismissable-list
 * base class. Its only binding work is tinting the extended floating action button. invalidateAll
 * sets dirtyFlags to 1, and executeBindings consumes that bit under a lock, so the tint is applied
 * on the first pass after construction and after each later invalidateAll.
 */
package app.binding2;

import app.binding.BindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.commit451.elasticdragdismisslayout.ElasticDragDismissFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.solvonex.mowen.albatross.R;


public final class SearchBinding extends DismissableListBinding {

    public static final SparseIntArray VIEW_INDEXES;

    // Pending changes: 0x1 everything invalidated.
    public long dirtyFlags = -1;

    public SearchBinding(DataBindingComponent parent, View root) {
        // The 8-slot array takes slots 2 to 7 from the ids in VIEW_INDEXES, while slots 0 and 1
        // come from the layout's binding tags; that is why only those two have their tags cleared
        // below.
        this(parent, root, ViewDataBinding.mapBindings(parent, root, 8, null, VIEW_INDEXES));
    }

    private SearchBinding(DataBindingComponent parent, View root, Object[] bindings) {
        super(parent, root,
                (ExtendedFloatingActionButton) bindings[1],
                (ElasticDragDismissFrameLayout) bindings[6],
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[5],
                (EditText) bindings[3],
                (MaterialCardView) bindings[2],
                (RecyclerView) bindings[7]);
        this.fab.setTag(null);
        this.container.setTag(null);
        // Registers this binding on the root under R.id.dataBinding; invalidateAll then requests
        // the first pass.
        root.setTag(R.id.dataBinding, this);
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
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            // Clearing inside the lock means a later invalidateAll sets bit 1 again, and that
            // request is not lost to this pass.
            this.dirtyFlags = 0;
        }
        if ((1 & j) != 0) {
            BindingAdapter.tintButton(this.fab);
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
        VIEW_INDEXES.put(R.id.search_card, 2);
        VIEW_INDEXES.put(R.id.search, 3);
        VIEW_INDEXES.put(R.id.filter, 4);
        VIEW_INDEXES.put(R.id.history, 5);
        VIEW_INDEXES.put(R.id.drag, 6);
        VIEW_INDEXES.put(R.id.search_list, 7);
    }
}
