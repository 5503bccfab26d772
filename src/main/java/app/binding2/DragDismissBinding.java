/*
 * Binds a list screen inside an elastic drag-dismiss frame, where the single variable, count,
 * decides whether an empty-state group is shown. setCount and invalidateAll each set their own
 * dirty bit and request a rebind; executeBindings then recomputes the group's visibility when
 * either bit is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.commit451.elasticdragdismisslayout.ElasticDragDismissFrameLayout;
import com.solvonex.mowen.albatross.R;

public final class DragDismissBinding extends ElasticListBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 2 to 5 come from view ids; slots 0 and 1, the root and the group, come from the
    // layout's binding tags.
    sViewsWithIds.put(R.id.empty_icon, 2);
    sViewsWithIds.put(R.id.empty_text, 3);
    sViewsWithIds.put(R.id.drag, 4);
    sViewsWithIds.put(R.id.saved, 5);
  }

  public long mDirtyFlags = -1L;

  public DragDismissBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private DragDismissBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ElasticDragDismissFrameLayout) bindings[4], (Group) bindings[1],
        (RecyclerView) bindings[5]);
    this.group.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 2 means a full rebind; setCount uses bit 1, and executeBindings tests both with mask
      // 0x3.
      mDirtyFlags = 2L;
    }
    requestRebind();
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setCount(Integer count) {
    this.count = count;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(12);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer count = this.count;
    long countDirty = dirtyFlags & 0x3L;
    int countVisibility = 0;
    if (countDirty != 0) {
        // The group is only shown while the list is empty
        boolean empty = ViewDataBinding.safeUnbox(count) < 1;
        if (countDirty != 0) {
            // Records which branch was taken in the local flags; nothing later in this method
            // reads bits 0x4 or 0x8.
            dirtyFlags |= empty ? 0x8L : 0x4L;
        }
        if (!empty) {
            countVisibility = View.GONE;
        }
    }
    // Visibility is written only on a dirty pass, so a rebind without a count change leaves it as
    // it was.
    if ((dirtyFlags & 0x3L) != 0) {
        this.group.setVisibility(countVisibility);
    }
  }
}
