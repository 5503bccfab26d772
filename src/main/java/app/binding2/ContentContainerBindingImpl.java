/*
 * Finds the layout's views once through mapBindings and hands the two frame containers to the
 * parent. With no variables, executeBindings only clears the dirty flag that invalidateAll sets
 * and requestRebind schedules.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.R;

public final class ContentContainerBindingImpl extends ContentContainerBinding {
    public long dirtyFlags;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, so these
        // three ids take slots 1 to 3.
        SparseIntArray sViewIncludes = new SparseIntArray();
        sViewsWithIds = sViewIncludes;
        sViewIncludes.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.list_container, 2);
        sViewsWithIds.put(R.id.content_container, 3);
    }

    public ContentContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 4 covers the root plus the three mapped ids. A smaller size would leave a
        // mapped view without a slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ContentContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Slot 3 is the content container and slot 2 the list container, matching the id map
        // above.
        super(bindingComponent, root, (FrameLayout) objArr[3], (FrameLayout) objArr[2]);
        Guideline guideline = (Guideline) objArr[1];
        // Replaced at once by invalidateAll, which sets the flags to 1 and schedules the first
        // pass.
        this.dirtyFlags = -1;
        ((ConstraintLayout) objArr[0]).setTag(null);
        // Tagging the root with this binding lets a later lookup from the view return it rather
        // than binding again.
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
