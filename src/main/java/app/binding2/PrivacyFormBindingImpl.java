/*
 * Builds the privacy form binding from a six-slot array filled by mapBindings. Slot 0 is the root
 * ConstraintLayout and slots 1 to 5 are the views listed in viewsWithIds. With no variables,
 * invalidateAll sets the dirty flag and executeBindings clears it without touching any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solvonex.mowen.albatross.R;

public final class PrivacyFormBindingImpl extends PrivacyFormBinding {
    /**
     * The static block at the end fills this map after this initializer has run.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    public PrivacyFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, (ViewDataBinding.IncludedLayouts)null, viewsWithIds));
    }

    private PrivacyFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow viewsWithIds, not the argument order: nameLayout is slot 1 and nameInput
        // slot 2, while the super call takes descInput, slot 4, first.
        super(bindingComponent, root, (TextInputEditText)bindings[4], (TextInputLayout)bindings[3], (TextInputEditText)bindings[2], (TextInputLayout)bindings[1], (SwitchMaterial)bindings[5]);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the bit; hasPendingBindings then reports false until invalidateAll runs
        // again.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        viewsWithIds.put(R.id.name_layout, 1);
        viewsWithIds.put(R.id.name, 2);
        viewsWithIds.put(R.id.desc_layout, 3);
        viewsWithIds.put(R.id.desc, 4);
        viewsWithIds.put(R.id.privacy, 5);
    }
}
