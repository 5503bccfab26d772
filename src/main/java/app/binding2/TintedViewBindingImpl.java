/*
 * Concrete CountBinding that uses its count as a color and applies it as the background tint of
 * its single root view. setCount stores the value, sets bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x2. executeBindings reacts to either bit.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.solvonex.mowen.albatross.R;

public final class TintedViewBindingImpl extends CountBinding {
  public final View mboundView0;

  public long dirtyFlags = -1;

  public TintedViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One slot and no id map: the root view is the only view bound.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private TintedViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root, bindingComponent);
    mboundView0 = (View) bindings[0];
    mboundView0.setTag(null);

    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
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
  public final void setCount(Integer value) {
    this.count = value;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies observers of property id 2 before scheduling the rebind.
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Integer count = this.count;

    if ((dirtyFlags & 0x3L) != 0) {
        // background tint lists need API 21
        if (getBuildSdkInt() >= 21) {
            // ColorStateList.valueOf makes a single-color list used for every state; for example,
            // a count of 0xFFFF0000 tints the view opaque red.
            this.mboundView0.setBackgroundTintList(ColorStateList.valueOf(count));
        }
    }
  }
}
