/*
 * Holds the views of a form with up to four option entries, plus add and clear buttons. Each entry
 * has a text input layout and a separate edit field. The class declares no variable and only
 * stores the views its subclass finds.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.solvonex.mowen.albatross.compose.ComposeEditText;

public abstract class OptionsFormBinding extends ViewDataBinding {
    /**
     * Rejects every variable id with false, since the class declares no bindable variable.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int defaultId = 0;
    public final MaterialButton addOptionButton;
    public final MaterialButton clearButton;
    /**
     * The layout fields come from the field_* ids in the implementation's id map, and the edit
     * fields come from the plain option ids.
     */
    public final TextInputLayout firstOptionLayout;
    public final TextInputLayout fourthOptionLayout;
    public final TextInputLayout secondOptionLayout;
    public final TextInputLayout thirdOptionLayout;
    public final ComposeEditText firstOptionField;
    public final ComposeEditText fourthOptionField;
    public final ComposeEditText secondOptionField;
    public final ComposeEditText thirdOptionField;

    /**
     * Parameters take the two buttons first. Then come the four layouts in first, fourth, second,
     * third order, and the fields in that same order. An implementation must pass its views in
     * exactly this order.
     */
    public OptionsFormBinding(Object bindingComponent, View root, MaterialButton addOptionButton, MaterialButton clearButton, TextInputLayout firstOptionLayout, TextInputLayout fourthOptionLayout, TextInputLayout secondOptionLayout, TextInputLayout thirdOptionLayout, ComposeEditText firstOptionField, ComposeEditText fourthOptionField, ComposeEditText secondOptionField, ComposeEditText thirdOptionField) {
        super(bindingComponent, root, 0);

        this.addOptionButton = addOptionButton;
        this.clearButton = clearButton;
        this.firstOptionLayout = firstOptionLayout;
        this.fourthOptionLayout = fourthOptionLayout;
        this.secondOptionLayout = secondOptionLayout;
        this.thirdOptionLayout = thirdOptionLayout;
        this.firstOptionField = firstOptionField;
        this.fourthOptionField = fourthOptionField;
        this.secondOptionField = secondOptionField;
        this.thirdOptionField = thirdOptionField;
    }
}
