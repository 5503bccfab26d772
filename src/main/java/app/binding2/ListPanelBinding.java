/*
 * Data binding for a list panel with a load-more button, a close icon, a RecyclerView and a
 * progress bar. It has no variables. Its only binding work is tinting the load-more button through
 * BindingAdapter.tintButton. That happens only when bit 0x1 is dirty, which comes from the initial
 * -1 or from invalidateAll.
 */
package app.binding2;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.solvonex.mowen.albatross.R;

public final class ListPanelBinding extends LoadingListBinding {

    /**
     * These views are found by id in slots 2 to 4; the load-more button in slot 1 comes from its
     * layout tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.loading, 4);
    }

    public long mDirtyFlags = -1L;

    public ListPanelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ListPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[1], (ImageView) bindings[2],
                (ConstraintLayout) bindings[0], (RecyclerView) bindings[3], (ProgressBar) bindings[4]);
        // Clearing the tags on the button and the container removes the layout's binding markers
        // once they are mapped.
        this.loadMoreButton.setTag(null);
        this.container.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 here is the only way, after the first pass, to make the next pass tint
            // the button again.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The tint runs on the first pass, because of the -1 start, and after each invalidateAll,
        // never otherwise.
        if ((dirtyFlags & 0x1L) != 0) {

            BindingAdapter.tintButton(this.loadMoreButton);
        }
    }
}
