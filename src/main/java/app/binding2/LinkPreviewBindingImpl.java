/*
 * Concrete LinkPreviewWithIncludeBinding whose layout includes view_auto_gif as a child binding.
 * The constructor maps the views, adopts that child with setContainedBinding and invalidates both.
 * After that, every pending-state check, invalidation and execution is passed on to the child.
 * This binding has no bindings of its own beyond clearing its flags.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.linkpreview.view.LinkPreview;

public final class LinkPreviewBindingImpl extends LinkPreviewWithIncludeBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray keyIds;
  static {
    // Seven slots in all. The include sits inside slot 0, the root, and its binding is placed in
    // slot 1, inflated from R.layout.view_auto_gif.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(
        0,
        new String[] {"view_auto_gif"},
        new int[] {1},
        new int[] {R.layout.view_auto_gif});
    keyIds = new SparseIntArray();
    keyIds.put(R.id.link_preview, 2);
    keyIds.put(R.id.one, 3);
    keyIds.put(R.id.two, 4);
    keyIds.put(R.id.three, 5);
    keyIds.put(R.id.four, 6);
  }

  public long dirtyFlags = -1;

  public LinkPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, keyIds));
  }

  private LinkPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 6 (R.id.four) becomes the fourth image, and slot 1, the included binding, becomes
    // viewAutoGif.
    super(bindingComponent, root, (ViewFlipperBinding) bindings[1],
            (ImageView) bindings[6],
            (LinkPreview) bindings[2],
            (ImageView) bindings[3],
            (ImageView) bindings[5],
            (ImageView) bindings[4],
            (ConstraintLayout) bindings[0]);
    // Makes this binding the child's container, so the child's rebind requests are routed through
    // this binding instead of being scheduled on their own.
    setContainedBinding(this.viewAutoGif);
    this.root.setTag(null);

    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x2 marks a full invalidation, while 0x1 is used only for changes reported by the included
      // binding.
      dirtyFlags = 0x2L;
    }
        viewAutoGif.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
        if (viewAutoGif.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only observed field: the included binding counted by the parent
    // constructor's field count of 1. A fieldId of 0 stands for all of its properties at once.
    if (localFieldId != 0) {
        return false;
    }
    // any change of the included layout marks this binding dirty
    if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    // Runs the child's pending bindings inside this pass, after this binding's own flags are
    // cleared.
    executeBindingsOn(viewAutoGif);
  }
}
