/*
 * Data binding for a row that shows a caption next to a delete icon. setCaption stores the text
 * and marks it dirty, and executeBindings later copies it into the label. The bits in mDirtyFlags
 * record what still needs binding: 0x1 for the caption and 0x2 for a full rebind.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


import com.solvonex.mowen.albatross.R;

public final class DeleteItemBinding extends CaptionBinding {

    /**
     * Maps the delete view's id to slot 2, so mapBindings can find it without a layout tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete, 2);
    }

    /**
     * Starting at -1 sets every bit, so a binding pass is pending before anything is assigned.
     */
    public long mDirtyFlags = -1L;

    public DeleteItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DeleteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the label, is not in the id map and is found through its layout tag; slot 0 is
        // the root.
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.label.setTag(null);

        // Tagging the root with this binding lets the binding be found again from the view.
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
            mDirtyFlags = 0x2L;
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
        // The flags are read and cleared under the lock, so a setCaption that happens during
        // binding sets a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String mCaption = this.caption;

        // Either the caption bit or the full-rebind bit causes the text to be set.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.label, mCaption);
        }
    }

    @Override
    public final void setCaption(String caption) {
        // The field is written before the dirty bit, so the pass that the bit triggers reads the
        // new caption.
        this.caption = caption;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

}
