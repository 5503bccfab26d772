/*
 * Data binding for a search-filter panel of five MaterialCheckBoxes under a title. It has no
 * variables, so executeBindings only clears mDirtyFlags. Views are found through the id map and
 * handed to the parent class. Their checked state is left to other code.
 */
package app.binding2;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.solvonex.mowen.albatross.R;

public final class SearchFilterBinding extends CheckBoxesBinding {

    /**
     * Ids map to slots 1 to 6, and slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.users, 2);
        sViewsWithIds.put(R.id.tweets, 3);
        sViewsWithIds.put(R.id.verified, 4);
        sViewsWithIds.put(R.id.media, 5);
        sViewsWithIds.put(R.id.retweets, 6);
    }

    public long mDirtyFlags = -1L;

    public SearchFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SearchFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The checkboxes are passed in slot order 5, 6, 3, 2, 4, that is media, retweets, tweets,
        // users, verified, matching the parent constructor.
        super(bindingComponent, root, (MaterialCheckBox) bindings[5], (MaterialCheckBox) bindings[6],
                (MaterialCheckBox) bindings[3], (MaterialCheckBox) bindings[2], (MaterialCheckBox) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);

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
            // One bit is enough to request a pass, since nothing is bound.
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
        // With no bound values, the pass only resets the flags so hasPendingBindings turns false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
