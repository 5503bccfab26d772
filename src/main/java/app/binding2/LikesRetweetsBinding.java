/*
 * Binds a two-tab statistics layout that has a progress bar and a stats TextView, and passes the
 * chips, app bar, toolbar and stats list to ListTabsBinding (the other two list slots are null).
 * setSecondIndex stores the sort index and sets dirty bit 1. setFirstIndex stores the tab index
 * and sets bit 2. Both request a rebind. executeBindings takes and clears the dirty bits under the
 * lock. The sort index decides which of the two views is visible, and the tab index decides which
 * icon the stats view shows. invalidateAll sets bit 4, which is included in both masks, so a full
 * rebind refreshes everything.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.solvonex.mowen.albatross.R;

public final class LikesRetweetsBinding extends ListTabsBinding {

    /**
     * Layout ids mapped to array slots. Slots 1 and 2, the progress bar and stats view, are found
     * by their binding tags instead.
     */
    public static final SparseIntArray sIdsToViews;
    public long dirtyFlags;
    public final ProgressBar progress;
    public final TextView statsView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sIdsToViews = sparseIntArray;
        sparseIntArray.put(R.id.appbar, 3);
        sIdsToViews.put(R.id.toolbar, 4);
        sIdsToViews.put(R.id.action_likes, 5);
        sIdsToViews.put(R.id.action_retweets, 6);
        sIdsToViews.put(R.id.stats, 7);
    }

    public LikesRetweetsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sIdsToViews));
    }

    private LikesRetweetsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (Chip) bindings[5], (Chip) bindings[6], (AppBarLayout) bindings[3], null, null,
                (RecyclerView) bindings[7], (MaterialToolbar) bindings[4]);

        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progress = (ProgressBar) bindings[1];
        this.progress.setTag(null);
        this.statsView = (TextView) bindings[2];
        this.statsView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Dirty bits: 1 is the sort, 2 is the tab, 4 is invalidateAll. Bits 8 to 64 only record
        // branch outcomes.
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer sort = this.selectedSort;
        Integer tab = this.selectedTab;
        // Mask 5 (bits 1 and 4) selects the sort-dependent work.
        long sortDirty = dirty & 5L;
        int statsVisibility;
        int progressVisibility;
        if (sortDirty != 0L) {
            // A null sort index unboxes to 0 and is treated as the first choice.
            int sortValue = ViewDataBinding.safeUnbox(sort);
            boolean hasSelection = sortValue != -1;
            boolean isFirst = sortValue == 0;
            if (sortDirty != 0L) {
                dirty |= hasSelection ? 64L : 32L;
            }
            if ((dirty & 5L) != 0L) {
                dirty |= isFirst ? 16L : 8L;
            }
            // Worked cases. Sort 0 gives progress GONE and stats VISIBLE. Sort -1 gives progress
            // VISIBLE and stats GONE. Sort 3 gives both GONE.
            progressVisibility = hasSelection ? 8 : 0;
            statsVisibility = isFirst ? 0 : 8;
        } else {
            // These defaults are never applied, because the setVisibility calls below run only
            // under the same mask 5.
            statsVisibility = 0;
            progressVisibility = 0;
        }
        // Mask 6 (bits 2 and 4) selects the tab-dependent work, so a sort change alone leaves the
        // icon alone.
        long tabDirty = 6L & dirty;
        final int tabValue = tabDirty != 0L ? ViewDataBinding.safeUnbox(tab) : 0;
        if ((dirty & 5L) != 0L) {
            this.progress.setVisibility(progressVisibility);
            this.statsView.setVisibility(statsVisibility);
        }
        if (tabDirty != 0L) {
            TextView drawableStart = this.statsView;
            // Tab 0, or a null tab, picks the favorite icon. Any other tab picks the retweet icon.
            int imgRes = tabValue == 0 ? R.drawable.ic_favorite_active : R.drawable.ic_retweet_active;
            // The four arguments are start, top, end and bottom, so the icon goes below the text.
            drawableStart.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, imgRes);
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
            // Bit 4 falls inside both the sort mask 5 and the tab mask 6.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setFirstIndex(Integer num) {
        this.selectedTab = num;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 2L;
        }
        // Notifies observers of property id 27 before scheduling a rebind.
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public final void setSecondIndex(Integer num) {
        this.selectedSort = num;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 1L;
        }
        // Notifies observers of property id 30 before scheduling a rebind.
        notifyPropertyChanged(30);
        requestRebind();
    }
}
