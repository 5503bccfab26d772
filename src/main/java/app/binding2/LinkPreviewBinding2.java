/*
 * Data binding for a link-preview layout with a LinkPreview view and four image views. It has no
 * variables, so binding sets no view values. It only wires the views into the parent class and
 * keeps the dirty-flag bookkeeping. invalidateAll sets bit 0x1, and executeBindings just clears
 * it.
 */
package app.binding2;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.linkpreview.view.LinkPreview;

public final class LinkPreviewBinding2 extends LinkPreviewBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.link_preview, 1);
        sViewsWithIds.put(R.id.one, 2);
        sViewsWithIds.put(R.id.two, 3);
        sViewsWithIds.put(R.id.three, 4);
        sViewsWithIds.put(R.id.four, 5);
    }

    /**
     * Starting at -1 makes the first hasPendingBindings report true, so one empty pass runs.
     */
    public long mDirtyFlags = -1L;

    /** The root view (slot 0), under the name the constructor uses; set once super() has run. */
    private final ConstraintLayout mboundView0 = root;

    public LinkPreviewBinding2(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 and the five views in the id map at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LinkPreviewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image slots are passed in the order 5, 2, 4, 3, matching the parent constructor's
        // parameter order.
        super(bindingComponent, root, (ImageView) bindings[5], (LinkPreview) bindings[1], (ImageView) bindings[2],
                (ImageView) bindings[4], (ImageView) bindings[3], (ConstraintLayout) bindings[0]);
        this.mboundView0.setTag(null);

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
            // The single bit exists only so that requestRebind has a pending pass to run.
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
        // With nothing bound, executeBindings only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
