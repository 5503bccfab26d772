/*
 * Maps the form's views into an eleven-slot array and passes them to the parent in its parameter
 * order. On each full rebind it tints the clear button. invalidateAll sets the only dirty bit, so
 * the tint runs at the first binding and after any later invalidateAll.
 */
package app.binding2;

import app.binding.BindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.compose.ComposeEditText;


public final class OptionsFormBindingImpl extends OptionsFormBinding {
    public long dirtyFlags;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root and slot 1 the clear button, which has no entry here and is found by
        // its tag. Slots 2 to 10 come from these ids.
        SparseIntArray sViewIncludes = new SparseIntArray();
        sViewsWithIds = sViewIncludes;
        sViewIncludes.put(R.id.field_first_option, 2);
        sViewsWithIds.put(R.id.first_option, 3);
        sViewsWithIds.put(R.id.field_second_option, 4);
        sViewsWithIds.put(R.id.second_option, 5);
        sViewsWithIds.put(R.id.field_third_option, 6);
        sViewsWithIds.put(R.id.third_option, 7);
        sViewsWithIds.put(R.id.field_fourth_option, 8);
        sViewsWithIds.put(R.id.fourth_option, 9);
        sViewsWithIds.put(R.id.add_option, 10);
    }

    public OptionsFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 covers slots 0 to 10. An id mapped past the array's end would not fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private OptionsFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Slot 10 is the add button and slot 1 the clear button. Slots 2, 8, 4 and 6 give the
        // first to fourth layouts, and slots 3, 9, 5 and 7 give the fields, reordered to match the
        // parent's first, fourth, second, third order.
        super(bindingComponent, root, (MaterialButton) objArr[10], (MaterialButton) objArr[1], (TextInputLayout) objArr[2], (TextInputLayout) objArr[8], (TextInputLayout) objArr[4], (TextInputLayout) objArr[6], (ComposeEditText) objArr[3], (ComposeEditText) objArr[9], (ComposeEditText) objArr[5], (ComposeEditText) objArr[7]);
        this.dirtyFlags = -1;
        // Clears the tag that mapBindings matched the clear button by. The clear button and the
        // root are the only views untagged here.
        this.clearButton.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing under the lock means a flag set by another thread during this
            // pass stays set for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 1 comes only from invalidateAll, since the form has no variable setters.
        if ((flags & 1) != 0) {
            BindingAdapter.tintButton(this.clearButton);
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
