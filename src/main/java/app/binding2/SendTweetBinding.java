/*
 * Binds a send-tweet layout with a MaterialButton, a send ImageView and a list of tweet parts; it
 * has no variables, so its one bind step tints the button whenever a full rebind runs.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solvonex.mowen.albatross.R;

import app.binding.BindingAdapter;

public final class SendTweetBinding extends ImageButtonListBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.send, 3);
    // The title view gets slot 2 but is not passed to the superclass constructor; only slots 1, 3
    // and 4 are.
    sViewsWithIds.put(R.id.tweet_parts, 4);
  }

  public long mDirtyFlags = -1L;

  public SendTweetBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private SendTweetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialButton) bindings[1], (ImageView) bindings[3],
        (RecyclerView) bindings[4]);
    this.button.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 1 is the only dirty bit, set here and at the start through the -1 initial value.
      mDirtyFlags = 1L;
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
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        // Runs on the first bind and after each invalidateAll, because nothing else sets bit 1.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapter.tintButton(this.button);
        }
  }
}
