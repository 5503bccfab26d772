/*
 * Base data binding for the compose screen that holds the text input layout and compose edit text
 * a subclass passes in. setVariable accepts no variable id, and no observable fields are tracked.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.solvonex.mowen.albatross.compose.ComposeEditText;

public abstract class AbstractComposeBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }

    public final ComposeEditText composeEditText;

    public final TextInputLayout inputLayout;

    public AbstractComposeBinding(Object parent, View root, ComposeEditText composeEditText, TextInputLayout inputLayout) {
        super(parent, root, 0);
        this.composeEditText = composeEditText;
        this.inputLayout = inputLayout;
    }
}
