/*
 * Binds the main activity layout, which has no data expressions. mapBindings fills five slots: the
 * root ConstraintLayout at 0, then the appbar, toolbar, preference screen and unlock views by id
 * at 1 to 4. The app bar, the toolbar and the unlock view (as a FloatingActionButton) go to
 * AbstractAppBarBinding's constructor. The preference screen frame is only cast locally.
 * executeBindings merely clears the dirty flags that invalidateAll sets.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvonex.mowen.albatross.R;

public final class MainActivityBinding extends AbstractAppBarBinding {
    public long dirtyFlags = -1;

    /**
     * Each index must be below the slot count of 5 and unique.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.appbar, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.preference_screen, 3);
        viewIdMap.put(R.id.unlock, 4);
    }

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is app bar, toolbar, FAB. A layout change that gives the unlock id
        // another view type makes this cast throw.
        super(bindingComponent, root, (AppBarLayout) bindings[1], (MaterialToolbar) bindings[2], (FloatingActionButton) bindings[4]);
        // View bound by id but not kept as a field
        FrameLayout preferenceScreen = (FrameLayout) bindings[3];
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
        // Always false: no observed field change asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
