/*
 * Binds a compose layout by mapping the root's views into a seven-slot array and handing five of
 * them to the ComposeBinding3 superclass. It has no variables and no observed fields, so its dirty
 * flags only ever hold the initial-bind bit 1. invalidateAll sets that bit and schedules a pass,
 * and executeBindings then caps the input counter at 280 and tints the submit button once.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solvonex.mowen.albatross.R;

import app.binding.BindingAdapter;

public final class ComposeTweetBinding extends ComposeBinding3 {

    /**
     * Maps view ids to array slots 3 to 6; slots 0 to 2 are not listed here and are filled by
     * mapBindings from the layout's binding tags.
     */
    public static final SparseIntArray         viewIds      = new SparseIntArray();

    static {
        viewIds.put(R.id.divider,     3);
        viewIds.put(R.id.media,       4);
        viewIds.put(R.id.field, 5);
        viewIds.put(R.id.tweet, 6);
    }

    public long dirtyFlags;

    public ComposeTweetBinding(
            DataBindingComponent component, View root
    ) {
        // Seven slots, 0 to 6: the root layout at 0 and the views the superclass and constructor
        // cast out of the array.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, viewIds));
    }

    private ComposeTweetBinding(
            DataBindingComponent component,
            View root,
            Object[] boundObjects
    ) {
        super(component, root, (TextInputEditText) boundObjects[5],
                (TextInputLayout) boundObjects[2],
                (ImageView) boundObjects[4],
                (MaterialButton) boundObjects[1],
                (FloatingActionButton) boundObjects[6]
        );

        final TextView divider = (TextView) boundObjects[3];
        // Clearing these tags removes the binding tags mapBindings used to find the views, so they
        // are not matched again.
        this.inputLayout.setTag(null);

        ((ConstraintLayout) boundObjects[0]).setTag(null);
        this.submitButton.setTag(null);

        // Starts with every bit set; the invalidateAll call at the end of the constructor replaces
        // this with bit 1.
        this.dirtyFlags = -1L;

        root.setTag(R.id.dataBinding,this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a request that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean initialBind = (dirtyFlags & 1L) != 0L;
        // Only the first pass after invalidateAll finds bit 1 set; later passes find it clear and
        // write nothing.
        if (initialBind) {
            this.inputLayout.setCounterMaxLength(280);
            BindingAdapter.tintButton(this.submitButton);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observed fields, so no change can mark this binding dirty.
        return false;
    }
}
