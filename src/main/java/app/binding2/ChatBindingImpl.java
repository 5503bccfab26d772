/*
 * Concrete ChatBinding that finds its layout's views through keyIds and marks itself fully dirty
 * on construction. It has nothing to bind, so executeBindings only clears the pending state.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.solvonex.mowen.albatross.R;

public final class ChatBindingImpl extends ChatBinding {
  /**
   * Maps view ids to slots 1 to 6 of the array mapBindings fills. Slot 0 is the root, which gives
   * the 7 slots requested below.
   */
  public static final SparseIntArray keyIds;
  static {
    keyIds = new SparseIntArray();
    keyIds.put(R.id.appbar, 1);
    keyIds.put(R.id.toolbar, 2);
    keyIds.put(R.id.list, 3);
    keyIds.put(R.id.attachment, 4);
    keyIds.put(R.id.message, 5);
    keyIds.put(R.id.send, 6);
  }

  /**
   * Starts at -1, every bit set, until the constructor's invalidateAll narrows it to 0x1. Read and
   * written only under this binding's lock.
   */
  public long dirtyFlags = -1;

  public ChatBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, keyIds));
  }

  private ChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    ((ConstraintLayout) bindings[0]).setTag(null);

    // Registers this binding on the root so DataBindingUtil.getBinding can find it again from the
    // view.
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
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // With nothing bound, a rebind only clears the flags, so hasPendingBindings stays false
      // until the next invalidateAll.
      this.dirtyFlags = 0;
    }
  }
}
