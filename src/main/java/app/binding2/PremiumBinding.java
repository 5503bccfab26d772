/*
 * Binds the premium screen layout: it maps the layout's views into the list-action base class,
 * then on each pass sets the title text and tints the action button. State lives in dirtyFlags,
 * which invalidateAll sets and executeBindings reads and clears under a lock. The constructor
 * calls invalidateAll, so the first pass binds everything.
 */
package app.binding2;

import app.binding.BindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solvonex.mowen.albatross.R;


public final class PremiumBinding extends ListActionBinding {

    public static final SparseIntArray VIEW_INDEXES;

    // Pending changes: 0x2 everything invalidated.
    public long dirtyFlags = -1;

    public PremiumBinding(DataBindingComponent parent, View root) {
        // mapBindings fills a 4-slot array: slot 3 comes from the id in VIEW_INDEXES
        // (premium_items), and slots 0 to 2 come from the layout's binding tags.
        this(parent, root, ViewDataBinding.mapBindings(parent, root, 4, null, VIEW_INDEXES));
    }

    private PremiumBinding(DataBindingComponent parent, View root, Object[] bindings) {
        super(parent, root,
                (RecyclerView) bindings[3],
                (MaterialButton) bindings[2],
                (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so the data binding library can
        // find it from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Returns whether the binding objects expressions need to be reevaluated due to a variable
     * change.
     *
     * @return {@code true} if there are binding expressions bound to {@code View} objects
     * that might be invalid due to a variable change.
     */

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared inside the lock, so a change flagged while this
            // pass runs stays set for the next pass.
            this.dirtyFlags = 0;
        }
        String mTitleTextAndroidString = null;
        if ((3 & dirtyFlags) != 0) {
            // safeUnbox turns the null Boolean into false, so b is false and the title resolves to
            // title_check_premium.
            boolean b = ViewDataBinding.safeUnbox((Boolean) null);
            if ((3 & dirtyFlags) != 0) {
                if (b) {
                    dirtyFlags |= 0x8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            mTitleTextAndroidString = this.titleText.getResources().getString(b ? R.string.title_premium_thanks : R.string.title_check_premium);
        }
        // Only bit 0x2 triggers the tint. After invalidateAll the flags are 0x2, so both 3 & 0x2
        // and 2 & 0x2 are non-zero, and the title and the tint are both applied.
        if ((2 & dirtyFlags) != 0) {
            BindingAdapter.tintButton(this.actionButton);
        }
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, mTitleTextAndroidString);
        }
    }

    /**
     * Invalidates all binding expressions.
     */

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // No observable fields are bound here.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int id) {
        return false;
    }

    static {
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.premium_items, 3);
    }
}
