/*
 * Holds the views of a form built from a radio group with three choices. It also has two text
 * inputs, each with its own layout, a summary text, a submit button and a constraint group. It
 * stores what its subclass finds and declares no variable.
 */
package app.binding2;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class RadioOptionsBinding extends ViewDataBinding {
    /**
     * Returns false for every id, since the class declares no bindable variable.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int defaultId = 0;
    /**
     * A constraint Group sets the visibility of every view it lists, so changing this one changes
     * them together.
     */
    public final Group group;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final RadioGroup radioGroup;
    public final MaterialRadioButton firstRadio;
    public final MaterialRadioButton secondRadio;
    public final MaterialRadioButton thirdRadio;
    public final MaterialButton submitButton;
    public final TextInputEditText notesField;
    public final TextInputLayout notesLayout;
    public final TextView summaryText;

    /**
     * Parameters arrive in the same order as the fields, so an implementation passes its views in
     * that order.
     */
    public RadioOptionsBinding(Object bindingComponent, View root, Group group, TextInputEditText inputField, TextInputLayout inputLayout, RadioGroup radioGroup, MaterialRadioButton firstRadio, MaterialRadioButton secondRadio, MaterialRadioButton thirdRadio, MaterialButton submitButton, TextInputEditText notesField, TextInputLayout notesLayout, TextView summaryText) {
        super(bindingComponent, root, 0);

        this.group = group;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.radioGroup = radioGroup;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.submitButton = submitButton;
        this.notesField = notesField;
        this.notesLayout = notesLayout;
        this.summaryText = summaryText;
    }
}
