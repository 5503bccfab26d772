/*
 * Binds a list screen's toolbar title, bottom navigation and floating action button to a Boolean
 * refreshing flag and a TwitterList. setRefreshing marks bit 0x1, setList marks 0x2 and
 * invalidateAll marks 0x4. executeBindings snapshots those bits and recomputes only the views
 * whose inputs changed: the bottom navigation depends on refreshing, the title on the list, and
 * the fab on both. Bits 0x8 to 0x100 are set inside executeBindings to record which branch each
 * condition took, and 0x10 then decides whether the refreshing flag is consulted for the fab.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.twitterlists.TwitterList;

public final class ListsBinding extends ListsScreenBase  {
    /**
     * Maps the ids of views that carry no binding tag to slot indexes, so mapBindings can still
     * place them in the array.
     */
    public static final SparseIntArray viewIdIndexes;

    public long dirtyFlags = -1;

    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.refresh, 4);
        viewIdIndexes.put(R.id.lists, 5);
        viewIdIndexes.put(R.id.appbar, 6);
    }

    public ListsBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 to 3 come from tagged views and 4 to 6 come from viewIdIndexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdIndexes));
    }

    private ListsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (AppBarLayout) bindings[6],
                (BottomNavigationView) bindings[2],
                (FloatingActionButton) bindings[1],
                (RecyclerView) bindings[5],
                (SwipeRefreshLayout) bindings[4],
                (MaterialToolbar) bindings[3]);
        this.bottomNav.setTag(null);
        this.fab.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside each of the masks 0x5, 0x7 and 0x6 used in executeBindings, so a
                // full invalidate rebinds all three views.
                dirtyFlags = 0x4L;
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
    public final void setRefreshing(Boolean Refreshing) {
        this.refreshing = Refreshing;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public final void setList(TwitterList List) {
        this.list = List;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean refreshing = this.refreshing;
        TwitterList list = this.list;
        int refreshingViewVISIBLEViewGONE = 0;
        java.lang.String listName = null;
        boolean listGetOwn = false;
        int fabRefreshingViewVISIBLEViewVISIBLEViewGONE = 0;
        boolean notRefreshing = false;

        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset refreshing flag leaves the
            // bottom navigation VISIBLE.
            boolean refreshingCast = ViewDataBinding.safeUnbox(refreshing);
            if ((dirtyFlags & 0x5L) != 0) {
                if (refreshingCast) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // the bottom navigation is hidden while refreshing
            refreshingViewVISIBLEViewGONE = refreshingCast ? View.GONE : View.VISIBLE;
        }

        // Mask 0x7 covers refreshing, list and invalidate, because the fab result below reads both
        // variables. A null list leaves listGetOwn false.
        if ((dirtyFlags & 0x7L) != 0) {
            if (list != null) {
                listGetOwn = list.getOwn();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (listGetOwn) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // The title depends only on the list or a full invalidate. A null list leaves listName
            // null, and that null is passed to setTitle.
            if ((dirtyFlags & 0x6L) != 0 && list != null) {
                listName = list.getName();
            }
        }

        // Runs only when the list was found to be owned, since 0x10 is set just above in that
        // case. For a list that is not owned, the refreshing flag is not unboxed here.
        if ((dirtyFlags & 0x10L) != 0) {
            boolean refreshingCast = ViewDataBinding.safeUnbox(refreshing);
            if ((dirtyFlags & 0x5L) != 0) {
                if (refreshingCast) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            notRefreshing = !refreshingCast;
        }

        // Trace: an owned list with refreshing null gives notRefreshing true and the fab VISIBLE.
        // An owned list with refreshing true gives GONE. A list that is not owned gives GONE
        // either way.
        if ((dirtyFlags & 0x7L) != 0) {
            // the fab is only shown for the user's own list while not refreshing
            if (!listGetOwn) {
                notRefreshing = false;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (notRefreshing) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            fabRefreshingViewVISIBLEViewVISIBLEViewGONE = notRefreshing ? View.VISIBLE : View.GONE;
        }
        // Each view is written only if a bit its value depends on was dirty. For example, setList
        // alone sets 0x2, and 0x2 & 0x5 is 0, so the bottom navigation is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            this.bottomNav.setVisibility(refreshingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.fab.setVisibility(fabRefreshingViewVISIBLEViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setTitle(listName);
        }
    }
}
