/*
 * Binds the main screen layout in the same way as the home screen. Five views are found, four are
 * handed to the base class, and the constructor schedules a full rebind. The only thing the rebind
 * does is tint the navigation view, and it does so only when the full-rebind bit is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.solvonex.mowen.albatross.R;

import app.binding.BindingAdapter;

public final class ActivityMainBinding extends HomeScreenBase {
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Guideline, fragment container and replies list are looked up by id in slots 2 to 4; the
        // root and navigation view in slots 0 and 1 come from binding tags.
        viewIds.put(R.id.nav_guide, 2);
        viewIds.put(R.id.fragment_container, 3);
        viewIds.put(R.id.replies, 4);
    }

    /**
     * Replaced with 1 by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, null, null, null, (FragmentContainerView) bindings[3], (ConstraintLayout) bindings[0], (NavigationView) bindings[1], (RecyclerView) bindings[4]);
        FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[3];
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        Guideline guideline = (Guideline) bindings[2];
        this.container.setTag(null);
        this.navView.setTag(null);
        // Lets the library retrieve this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Tinting happens only after invalidateAll, since no setter here marks bit 1.
        if ((dirtyFlags & 1L) != 0L) {
            BindingAdapter.tintNavigationView(this.navView);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object obj) {
        return false;
    }
}
