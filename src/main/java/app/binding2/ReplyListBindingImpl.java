/*
 * Concrete ReplyListBinding that finds its views with mapBindings and registers itself on the
 * root. It has nothing to bind, so executeBindings only clears the dirty flags that invalidateAll
 * sets.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.commit451.elasticdragdismisslayout.ElasticDragDismissFrameLayout;
import com.solvonex.mowen.albatross.R;

public final class ReplyListBindingImpl extends ReplyListBinding {
  public static final SparseIntArray keyIds;
  static {
    // Slot 0 is the drag layout root, slot 1 the replies list and slot 2 the loading view. The
    // loading view is located but not passed to the parent.
    keyIds = new SparseIntArray();
    keyIds.put(R.id.replies, 1);
    keyIds.put(R.id.loading, 2);
  }

  public long dirtyFlags = -1;

  public ReplyListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, keyIds));
  }

  private ReplyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ElasticDragDismissFrameLayout) bindings[0],
            (RecyclerView) bindings[1]);
    // The drag layout is slot 0, the root itself, so its layout tag is cleared before the
    // data-binding tag is stored on the root.
    dragLayout.setTag(null);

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
      this.dirtyFlags = 0;
    }
  }
}
