/*
 * Abstract binding holding five MaterialCheckBox views, each set once by the constructor. It
 * declares no variables, so setVariable reports every id as unknown and the check boxes are driven
 * directly through the public fields.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CheckBoxesBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
  public final MaterialCheckBox checkBox1;

  public final MaterialCheckBox checkBox2;

  public final MaterialCheckBox checkBox3;

  public final MaterialCheckBox checkBox4;

  public final MaterialCheckBox checkBox5;

  public CheckBoxesBinding(Object _bindingComponent, View _root,
      MaterialCheckBox checkBox1, MaterialCheckBox checkBox2, MaterialCheckBox checkBox3,
      MaterialCheckBox checkBox4, MaterialCheckBox checkBox5) {
    // The count of observed local fields is zero, so no change in any object here triggers a
    // rebind.
    super(_bindingComponent, _root, 0);
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
  }
}
