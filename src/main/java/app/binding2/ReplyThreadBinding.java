/*
 * Wires a reply-thread screen under a CoordinatorLayout root. A progress bar, a frame for the
 * original tweet, a LinearLayout of relevant users, a recycler view and a MaterialButton go into
 * the base class, with null for its first and last slots. The only binding work is tinting the
 * base class's action button. executeBindings does this when the invalidate bit is set, so it
 * happens on the first pass after construction and again after any later invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solvonex.mowen.albatross.R;

import app.binding.BindingAdapter;

public final class ReplyThreadBinding extends ReplySheetBase  {
    public static final SparseIntArray viewIdIndexes;

    public long dirtyFlags = -1;

    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.replies_divider, 2);
        viewIdIndexes.put(R.id.original_tweet, 3);
        viewIdIndexes.put(R.id.replies, 4);
        viewIdIndexes.put(R.id.loading, 5);
        viewIdIndexes.put(R.id.relevant_users, 6);
    }

    public ReplyThreadBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 and 1 come from binding tags, and 2 to 6 come from view ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdIndexes));
    }

    private ReplyThreadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, null,
                (ProgressBar) bindings[5],
                (FrameLayout) bindings[3],
                (LinearLayout) bindings[6],
                (RecyclerView) bindings[4],
                (MaterialButton) bindings[1],
            null);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        // Like the root, the button was placed by its binding tag, which is cleared here.
        MaterialButton materialButton = (MaterialButton) bindings[1];
        materialButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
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
            return dirtyFlags != 0;
        }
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
        // There is no variable, so 0x1 can only come from invalidateAll. tintButton therefore runs
        // once per invalidate and not on any data change.
        if ((dirtyFlags & 0x1L) != 0) {
                BindingAdapter.tintButton(this.actionButton);
        }
    }
}
