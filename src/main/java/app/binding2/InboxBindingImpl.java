/*
 * Concrete InboxBinding. mapBindings fills a three-slot array with the root ConstraintLayout at 0
 * and the toolbar and list at the slots set in sViewsWithIds. The private constructor then passes
 * them to InboxBinding in list, toolbar order. No data is bound, so the dirty flag only marks a
 * pending rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.solvonex.mowen.albatross.R;

@SuppressWarnings("ALL")
public final class InboxBindingImpl extends InboxBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.inbox, 2);
  }

  public InboxBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private InboxBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // bindings[2] is the view with id inbox and becomes the list, and bindings[1] is the toolbar.
    // These indices must stay in step with sViewsWithIds or the casts fail.
    super(bindingComponent, root
        , (RecyclerView) bindings[2]
        , (MaterialToolbar) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets the first-bind flag and schedules the initial executeBindings pass.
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
    // There is nothing to write to the views, and clearing the flag makes hasPendingBindings false
    // until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
