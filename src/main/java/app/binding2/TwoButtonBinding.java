/*
 * Abstract base holding two Material buttons that a subclass maps from its layout, for
 * ItemButtonsBinding to tint. It accepts no variables and reserves no observable field slots.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class TwoButtonBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;

    public TwoButtonBinding(Object _bindingComponent, View _root, MaterialButton firstButton, MaterialButton secondButton) {
        super(_bindingComponent, _root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
}
