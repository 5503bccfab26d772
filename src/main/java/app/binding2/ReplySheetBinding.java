/*
 * Binds the reply sheet layout. mapBindings fills five slots: the root CoordinatorLayout at 0,
 * three views from the ids in viewIds, and the button in slot 1 from its binding tag. The base
 * receives null for the drag-dismiss root, the container and the title, so those fields and their
 * aliases stay null here. The only binding work is tinting the action button through
 * BindingAdapter.tintButton in a pass where invalidateAll has set bit 1.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solvonex.mowen.albatross.R;
import app.binding.BindingAdapter;

public final class ReplySheetBinding extends ReplySheetBase {
    public ReplySheetBinding(DataBindingComponent component, View root) {
       // viewIds is a static field, so it is already filled by the static block when this runs.
       this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIds));
    }

    private ReplySheetBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Argument order: null root, loading 3, null container, relevant users 4, replies 2,
        // button 1, null title.
        super(component, root, null,
                (ProgressBar)bindings[3], null, (LinearLayout)bindings[4], (RecyclerView) bindings[2],
                (MaterialButton) bindings[1], null);

        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Clears the binding tag mapBindings used to find the button in slot 1.
        this.actionButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Field initializers run right after super() returns and before the rest of the constructor
     * body, so this -1 is set first and then replaced by invalidateAll's 1.
     */
    public long pendingUpdates = -1;
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.replies, 2);
        viewIds.put(R.id.loading, 3);
        viewIds.put(R.id.relevant_users, 4);
    }

    @Override
    public final void executeBindings() {
        long update;
        synchronized (this) {
            update = pendingUpdates;
            pendingUpdates = 0;
        }

        // Bit 1 is the only bit used. invalidateAll sets it, so the tint is applied on the first
        // pass and on every full refresh.
        if ((update & 1) != 0) {
            BindingAdapter.tintButton(this.actionButton);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingUpdates != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingUpdates = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object sender, int id) {
        return false;
    }
}
