/*
 * Binds a tabbed list layout whose only bound state is a progress bar. The public constructor maps
 * the inflated view tree into an eight-slot array, and the private one hands the chips, app bar,
 * two lists and toolbar to ListTabsBinding. setSecondIndex stores the selected sort index, marks
 * bit 1 dirty and asks for a rebind. executeBindings later reads and clears the dirty bits under
 * the object's lock and shows or hides the progress bar. invalidateAll marks bit 4, so every full
 * rebind also recomputes the visibility.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.solvonex.mowen.albatross.R;

public final class LikesBinding extends ListTabsBinding {

    /**
     * Maps layout ids to slots in the bindings array. Slot 0 is the root and slot 1 is the
     * progress bar, which mapBindings finds by its binding tag rather than through this map.
     */
    public final static SparseIntArray sIdsToViews = new SparseIntArray();
    public long dirtyFlags;
    public final ProgressBar progress;

    static
    {
        sIdsToViews.put(R.id.appbar, 2);
        sIdsToViews.put(R.id.toolbar, 3);
        sIdsToViews.put(R.id.action_likes, 4);
        sIdsToViews.put(R.id.action_retweets, 5);
        sIdsToViews.put(R.id.likes, 6);
        sIdsToViews.put(R.id.retweets, 7);
    }

    public LikesBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sIdsToViews));
    }

    private LikesBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (Chip) bindings[4], (Chip) bindings[5], (AppBarLayout) bindings[2],
                (RecyclerView) bindings[6], (RecyclerView) bindings[7], null, (MaterialToolbar) bindings[3]);

        // All bits are set until invalidateAll below overwrites them with bit 4.
        this.dirtyFlags = -1L;

        final ConstraintLayout clayout = (ConstraintLayout) bindings[0];

        // Clears the binding tags mapBindings used to locate these views.
        clayout.setTag(null);
        this.progress = (ProgressBar) bindings[1];
        this.progress.setTag(null);
        // Registers this object on the root so the data binding library can find the binding from
        // the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Dirty bits: 1 means selectedSort changed, 4 means invalidateAll ran, and 8 or 16 record
        // which branch of the selection test was taken.
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer choiceObj = this.selectedSort;
        // Mask 5 is bit 1 plus bit 4, so the visibility is recomputed after setSecondIndex or
        // invalidateAll.
        long sortDirty = dirty & 5L;
        int progressVisibility = 0;
        if (sortDirty != 0L) {
            // safeUnbox turns a null index into 0, and 0 counts as a selection.
            boolean hasSelection = ViewDataBinding.safeUnbox(choiceObj) != -1;
            if (sortDirty != 0L) {
                dirty |= hasSelection ? 16L : 8L;
            }
            if (hasSelection) {
                // Any index other than -1 hides the progress bar (8 is View.GONE). For example,
                // index 2 gives GONE, while -1 leaves it at 0 (View.VISIBLE).
                progressVisibility = 8;
            }
        }
        if ((dirty & 5L) != 0L) {
            this.progress.setVisibility(progressVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 makes the next executeBindings run every sort-dependent branch.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the tab index only. No dirty bit is set and no rebind is requested, because this
     * layout binds nothing to the tab.
     */
    @Override
    public final void setFirstIndex(Integer num) {
        this.selectedTab = num;
    }

    @Override
    public final void setSecondIndex(Integer num) {
        this.selectedSort = num;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 1L;
        }
        // Notifies observers of property id 30, then schedules executeBindings.
        notifyPropertyChanged(30);
        requestRebind();
    }
}
