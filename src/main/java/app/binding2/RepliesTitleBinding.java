/*
 * Wires a replies sheet that also has a title text view. It passes a drag-dismiss frame root, a
 * progress bar, a frame for the original tweet, a recycler view and the title into the base class,
 * with null for the two slots it does not supply. With no variables, the dirty bit set by
 * invalidateAll is cleared by executeBindings without anything being written to the views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.commit451.elasticdragdismisslayout.ElasticDragDismissFrameLayout;
import com.solvonex.mowen.albatross.R;

public final class RepliesTitleBinding extends ReplySheetBase  {
    public static final SparseIntArray viewIdIndexes;

    public long dirtyFlags = -1;

    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.original_tweet, 1);
        viewIdIndexes.put(R.id.title_replies, 2);
        viewIdIndexes.put(R.id.replies, 3);
        viewIdIndexes.put(R.id.loading, 4);
    }

    public RepliesTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root comes from its binding tag and the rest come from view ids, with
        // title_replies at index 2 and the recycler view at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndexes));
    }

    private RepliesTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The TextView from slot 2 goes to the last base parameter, which RepliesBinding passes as
        // null.
        super(bindingComponent, root,
                (ElasticDragDismissFrameLayout) bindings[0],
                (ProgressBar) bindings[4],
                (FrameLayout) bindings[1],
            null,
                (RecyclerView) bindings[3],
            null,
                (TextView) bindings[2]);
        ElasticDragDismissFrameLayout elasticDragDismissFrameLayout = (ElasticDragDismissFrameLayout) bindings[0];
        elasticDragDismissFrameLayout.setTag(null);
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
        synchronized(this) {
            // Clearing the bit is what ends the pending state that hasPendingBindings reports.
            this.dirtyFlags = 0;
        }
    }
}
