/*
 * Binds the tweet list screen, which has no data expressions. mapBindings fills five slots: the
 * root ConstraintLayout at 0, then the appbar, toolbar, tweets and fab views by id at 1 to 4. The
 * FAB, the toolbar and the RecyclerView go to ToolbarFabListBinding's constructor, while the app
 * bar is only cast locally. executeBindings just clears the dirty flags that invalidateAll sets,
 * and hasPendingBindings reports true until then.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvonex.mowen.albatross.R;

public final class TweetsListBinding
        extends app.binding2.ToolbarFabListBinding {
    public long dirtyFlags = -1;

    /**
     * Indices must be unique and below the slot count of 5.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.appbar, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.tweets, 3);
        viewIdMap.put(R.id.fab, 4);
    }

    public TweetsListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private TweetsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list with id tweets (slot 3) becomes tweetList. The arguments follow the superclass
        // order (FAB, toolbar, list), not the slot order.
        super(bindingComponent, root, (FloatingActionButton) bindings[4], (MaterialToolbar) bindings[2], (RecyclerView) bindings[3]);
        // View bound by id but not kept as a field
        AppBarLayout appbar = (AppBarLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the library find this binding from the root view.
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
        // Always false, so no observed field change triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
