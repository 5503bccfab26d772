/*
 * Concrete RadioOptionsBinding for a settings form with a title, a radio group of four key
 * choices, custom key and secret inputs and a submit button. The constructor takes each view from
 * the array mapBindings fills and hands it to the parent, then invalidates everything so the first
 * rebind tints the submit button. No variables or observed fields exist, so that tint is the only
 * binding work.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solvonex.mowen.albatross.R;

import app.binding.BindingAdapter;

public final class KeysSettingsBindingImpl extends RadioOptionsBinding {
  /**
   * Slots 2 to 12 come from these ids. Slot 0 is the root ConstraintLayout, and slot 1, which has
   * no id listed here, is passed on as the submit button, giving 13 slots.
   */
  public static final SparseIntArray keyIds;
  static {
    keyIds = new SparseIntArray();
    keyIds.put(R.id.title, 2);
    keyIds.put(R.id.keys, 3);
    keyIds.put(R.id.keys_default, 4);
    keyIds.put(R.id.keys_secondary, 5);
    keyIds.put(R.id.keys_tertiary, 6);
    keyIds.put(R.id.keys_custom, 7);
    keyIds.put(R.id.custom, 8);
    keyIds.put(R.id.key_layout, 9);
    keyIds.put(R.id.key, 10);
    keyIds.put(R.id.secret_layout, 11);
    keyIds.put(R.id.secret, 12);
  }

  public long dirtyFlags = -1;

  public KeysSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, keyIds));
  }

  private KeysSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the slot layout in keyIds: for example, slot 8 (R.id.custom) is the
    // Group and slot 10 (R.id.key) is the key input. A mismatch throws ClassCastException at
    // construction.
    super(bindingComponent, root, (Group) bindings[8],
            (TextInputEditText) bindings[10],
            (TextInputLayout) bindings[9],
            (RadioGroup) bindings[3],
            (MaterialRadioButton) bindings[7],
            (MaterialRadioButton) bindings[4],
            (MaterialRadioButton) bindings[5],
            (MaterialButton) bindings[1],
            (TextInputEditText) bindings[12],
            (TextInputLayout) bindings[11],
            (TextView) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);

    submitButton.setTag(null);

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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Only invalidateAll sets 0x1, so the tint is applied on the first rebind and after later full
    // invalidations, and on no other pass.
    if ((dirtyFlags & 0x1L) != 0) {
        BindingAdapter.tintButton(this.submitButton);
    }
  }
}
