/*
 * Binds a row holding two Material buttons, an icon and a title. The buttons come from tagged
 * slots 1 and 2 and are passed up to TwoButtonBinding; the icon and title are found by id at slots
 * 3 and 4. The only binding work is tinting both buttons through BindingAdapter.tintButton.
 * executeBindings does this when bit 0x1 is set, and only invalidateAll sets that bit.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solvonex.mowen.albatross.R;

public final class ItemButtonsBinding extends app.binding2.TwoButtonBinding {
    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1 and 2 are taken by the tagged buttons, so the id-mapped views start at 3.
        viewIdMap.put(R.id.icon, 3);
        viewIdMap.put(R.id.title, 4);
    }

    public ItemButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // The five slots are the root plus four views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ItemButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the layout: if either slot 1 or slot 2 holds a view that is not a
        // MaterialButton, a ClassCastException is thrown here.
        super(bindingComponent, root, (MaterialButton) bindings[1], (MaterialButton) bindings[2]);
        // Views bound by id but not kept as fields
        ImageView icon = (ImageView) bindings[3];
        TextView title = (TextView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the layout tags the buttons carried for mapping.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Tinting runs on the first pass and again only after each invalidateAll, not on every
        // rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            app.binding.BindingAdapter.tintButton(this.firstButton);
            app.binding.BindingAdapter.tintButton(this.secondButton);
        }
    }
}
