package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.textbinding.TextBindingAdapters;

import com.solvonex.mowen.albatross.R;

public final class DeleteItemBinding extends CaptionBinding {

    /**
     * Only the delete icon has an id entry (slot 2). Slot 1 is the label written by d() and slot 0
     * is the root, giving the array of 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete, 2);
    }

    public long mDirtyFlags = -1L;

    public DeleteItemBinding(androidx.databinding.d_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DeleteItemBinding(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.label.setTag(null);

        root.setTag(R.id.dataBinding, this);
        i();
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            // 0x2 is the bit i() sets and 0x1 is the caption bit. The 0x3 mask in d() lets either
            // one reapply the caption.
            mDirtyFlags = 0x2L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The caption is read after the flags are cleared. A null caption is passed to setText as
        // it is.
        java.lang.String mCaption = this.mCaption;

        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapters.setText(this.label, mCaption);
        }
    }

    @Override
    public final void setCaption(String caption) {
        // The field is written before the flag, so a pass that sees 0x1 reads this caption.
        this.mCaption = caption;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        c(8);
        super.n();
    }

}
