/*
 * Binds the expanded state of a trends screen to its extended floating action button. The
 * constructor maps a five-slot array, clears the tags on the root and the button, registers the
 * binding on the root and calls invalidateAll. That sets dirty bit 2, so the first executeBindings
 * also runs the shared FAB setup. setExpanded stores the flag and sets bit 1, so a later pass only
 * applies the translation and skips the setup. Dirty bits are taken and cleared under the object's
 * lock.
 */
package app.binding2;

import app.binding.BindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.solvonex.mowen.albatross.R;


public final class TrendsAppBarBinding extends TrendsAppBarBaseBinding {

    public static final SparseIntArray sIdsToViews;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sIdsToViews = sparseIntArray;
        // The button in slot 1 is found by its binding tag, not by id.
        sparseIntArray.put(R.id.appbar, 2);
        sIdsToViews.put(R.id.toolbar, 3);
        sIdsToViews.put(R.id.trends, 4);
    }

    public TrendsAppBarBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sIdsToViews));
    }

    private TrendsAppBarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppBarLayout) bindings[2], (MaterialToolbar) bindings[3],
                (RecyclerView) bindings[4], (ExtendedFloatingActionButton) bindings[1]);

        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.fab.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean boolObj = this.expanded;
        // Mask 3 covers both setExpanded (bit 1) and invalidateAll (bit 2).
        long expandedDirty = 3L & dirty;
        final boolean isExpanded = expandedDirty != 0L ? ViewDataBinding.safeUnbox(boolObj) : false;
        if (expandedDirty != 0L) {
            View view = this.fab;
            // The button is moved up 132 pixels only when the state is true, and a false or null
            // state changes nothing here. For example, setExpanded(true) sets bit 1, which applies
            // the translation but not the setup below.
            if (isExpanded) {
                view.setTranslationY(-132.0F);
            }
        }
        // Bit 2 is set only by invalidateAll, so setupFab runs on construction and on full
        // invalidation, never after setExpanded alone.
        if ((dirty & 2L) != 0L) {
            BindingAdapter.setupFab(this.fab);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setExpanded(Boolean bool) {
        this.expanded = bool;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 1L;
        }
        // Notifies observers of property id 1 and then schedules the rebind.
        notifyPropertyChanged(1);
        requestRebind();
    }
}
