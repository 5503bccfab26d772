/*
 * Builds the login binding from an inflated layout. mapBindings collects the root and the seven
 * id-mapped views into an eight-slot array, and the private constructor casts each slot to its
 * field. With no variables, invalidateAll and executeBindings only set and clear one dirty bit.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.solvonex.mowen.albatross.R;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public final class LoginBindingImpl extends LoginBinding {
    /**
     * Maps view ids to their slots in the bindings array. The static block at the end fills it,
     * and that block runs after this initializer because it comes later in the class.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A count of 8 gives slots 0 to 7: slot 0 is the root, and slots 1 to 7 come from
        // viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, (ViewDataBinding.IncludedLayouts)null, viewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: slot 2 holds R.id.app_icon and becomes appIcon, and slot 7 holds R.id.login and
        // becomes loginButton.
        super(bindingComponent, root, (ImageView)bindings[2], (MaterialTextView)bindings[1], (TwitterLoginButton)bindings[7], (SwitchMaterial)bindings[5], (SwitchMaterial)bindings[6], (MaterialTextView)bindings[4], (MaterialCardView)bindings[3]);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        // Tags the root with this binding so it can be looked up later from the view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        viewsWithIds.put(R.id.app_name, 1);
        viewsWithIds.put(R.id.app_icon, 2);
        viewsWithIds.put(R.id.sign_in_card, 3);
        viewsWithIds.put(R.id.prefTheme, 4);
        viewsWithIds.put(R.id.prefReply, 5);
        viewsWithIds.put(R.id.prefRetweet, 6);
        viewsWithIds.put(R.id.login, 7);
    }
}
