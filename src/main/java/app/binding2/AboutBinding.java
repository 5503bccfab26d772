/*
 * Binds the about screen's layout, which has no data expressions. The constructor has the library
 * map the view tree into a 16-slot array: slot 0 is the root card and slots 1 to 15 are views
 * found by id through viewIdMap. It then tags the root with this binding and calls invalidateAll,
 * which sets the dirty flag and schedules a rebind. executeBindings only clears that flag, and
 * hasPendingBindings reports true until it has done so. All reads and writes of the flag are
 * guarded by the binding's own monitor.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.solvonex.mowen.albatross.R;

public final class AboutBinding extends BaseBinding {
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to bit 0x1.
     */
    public long dirtyFlags = -1;

    /**
     * Tells mapBindings which slot each view id goes to. Each index must stay below the slot count
     * of 16 passed in the constructor and must not repeat.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.developer_profile, 1);
        viewIdMap.put(R.id.developer_name, 2);
        viewIdMap.put(R.id.developer_play_store, 3);
        viewIdMap.put(R.id.developer_twitter, 4);
        viewIdMap.put(R.id.developer_divider, 5);
        viewIdMap.put(R.id.app_name, 6);
        viewIdMap.put(R.id.app_rate, 7);
        viewIdMap.put(R.id.app_share, 8);
        viewIdMap.put(R.id.app_changelog, 9);
        viewIdMap.put(R.id.app_web, 10);
        viewIdMap.put(R.id.app_contact, 11);
        viewIdMap.put(R.id.app_privacy, 12);
        viewIdMap.put(R.id.app_sources, 13);
        viewIdMap.put(R.id.app_thanks, 14);
        viewIdMap.put(R.id.app_left_barrier, 15);
    }

    public AboutBinding(DataBindingComponent bindingComponent, View root) {
        // The 16 slots are the root plus the fifteen id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIdMap));
    }

    private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Views bound by id but not kept as fields
        TextView appChangelog = (TextView) bindings[9];
        TextView appContact = (TextView) bindings[11];
        Barrier appLeftBarrier = (Barrier) bindings[15];
        TextView appName = (TextView) bindings[6];
        TextView appPrivacy = (TextView) bindings[12];
        TextView appRate = (TextView) bindings[7];
        TextView appShare = (TextView) bindings[8];
        TextView appSources = (TextView) bindings[13];
        TextView appThanks = (TextView) bindings[14];
        TextView appWeb = (TextView) bindings[10];
        View developerDivider = (View) bindings[5];
        TextView developerName = (TextView) bindings[2];
        TextView developerPlayStore = (TextView) bindings[3];
        ImageView developerProfile = (ImageView) bindings[1];
        TextView developerTwitter = (TextView) bindings[4];
        ((MaterialCardView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules the first executeBindings.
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
        // Always returns false, so no field change is ever reported as needing a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
