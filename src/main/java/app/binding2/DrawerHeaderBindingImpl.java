/*
 * Concrete binding for a card layout. A static table maps five view ids to slots in the array that
 * ViewDataBinding.mapBindings fills while walking the inflated tree. The private constructor hands
 * those slots to the CardBinding superclass in its parameter order. No data is bound here: the
 * dirty flag only records whether a rebind is pending, and executeBindings just clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.solvonex.mowen.albatross.R;

@SuppressWarnings("ALL")
public final class DrawerHeaderBindingImpl extends CardBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  /**
   * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll replaces it
   * with 1.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.drawer, 1);
    sViewsWithIds.put(R.id.anim, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.update, 4);
    sViewsWithIds.put(R.id.avatar, 5);
  }

  public DrawerHeaderBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Six slots: index 0 is the root card and 1 to 5 are the views named in sViewsWithIds.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private DrawerHeaderBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The slots go in CardBinding's parameter order, not slot order: anim, avatar, drawer, title,
    // the root card, then update.
    super(bindingComponent, root
        , (ImageView) bindings[2]
        , (ImageView) bindings[5]
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (MaterialCardView) bindings[0]
        , (ImageView) bindings[4]
        );
    // Clears the layout tag that mapBindings used to locate the view.
    this.card.setTag(null);
    // Lets DataBindingUtil.getBinding find this binding again from the root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value, including the initial -1, means a rebind is still waiting.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
