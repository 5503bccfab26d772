/*
 * Builds the user switch binding from a six-slot array. Slots 1 and 2 are included
 * view_holder_user_flat bindings, and slots 3 to 5 come from viewsWithIds. Invalidation, pending
 * checks and binding passes all cascade to the two includes. invalidateAll invalidates each
 * include, hasPendingBindings asks each one after checking its own flags, and executeBindings runs
 * each include's pass after clearing its own bits.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.R;

public final class UserSwitchBindingImpl extends UserSwitchBinding {
    /**
     * Describes includes across the six slots; the static block fills it in.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    public UserSwitchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private UserSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: currentUser 1, otherUser 2, currentLabel 3, otherLabel 4, resetButton 5.
        super(bindingComponent, root, (TextView)bindings[3], (UserProfileBinding3)bindings[1], (TextView)bindings[4], (UserProfileBinding3)bindings[2], (TextView)bindings[5]);
        if (this.currentUser != null) {
            // Marks the include as contained by this binding, so its rebind requests are routed
            // through this one.
            setContainedBinding(this.currentUser);
        }

        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        if (this.otherUser != null) {
            setContainedBinding(this.otherUser);
        }

        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 4 is the full-invalidate bit; onFieldChange sets bit 1 for local slot 0 and bit
            // 2 for slot 1.
            this.dirtyFlags = 4L;
        }

        this.currentUser.invalidateAll();
        this.otherUser.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // The includes are asked only after this binding's lock is released, so their checks never
        // run while it is held.
        if (this.currentUser.hasPendingBindings()) {
            return true;
        } else if (this.otherUser.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0: {
                UserProfileBinding3 user = (UserProfileBinding3)object;
                // Only a change reported with field id 0 marks slot 0 dirty; any other id returns
                // false and leaves the flags untouched.
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 1L;
                    }

                    return true;
                }

                return false;
            }
            case 1: {
                UserProfileBinding3 user = (UserProfileBinding3)object;
                // Same rule for slot 1, which sets bit 2 instead.
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2L;
                    }

                    return true;
                }

                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The bits are cleared, not read; the whole pass consists of running each include's
            // pending bindings.
            this.dirtyFlags = 0L;
        }

        executeBindingsOn(this.currentUser);
        executeBindingsOn(this.otherUser);
    }

    static {
        // Under root slot 0, the two view_holder_user_flat includes fill slots 1 and 2.
        includes.setIncludes(0, new String[]{"view_holder_user_flat", "view_holder_user_flat"}, new int[]{1, 2}, new int[]{R.layout.view_holder_user_flat, R.layout.view_holder_user_flat});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.current, 3);
        viewsWithIds.put(R.id.other, 4);
        viewsWithIds.put(R.id.reset, 5);
    }
}
