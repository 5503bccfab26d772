/*
 * Typed holder for a form with a name field and a description field, each with its
 * TextInputLayout, plus a privacy switch. Unlike its siblings it has no NONE constant; setVariable
 * still rejects every id.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PrivacyFormBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public final TextInputEditText descInput;
    public final TextInputLayout descLayout;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final SwitchMaterial privacySwitch;

    /**
     * Each field's input comes before its layout. The two inputs share a type and so do the two
     * layouts, so a positional swap would not be caught by the casts.
     */
    public PrivacyFormBinding(Object _bindingComponent, View _root, TextInputEditText descInput, TextInputLayout descLayout, TextInputEditText nameInput, TextInputLayout nameLayout, SwitchMaterial privacySwitch) {
        super(_bindingComponent, _root, 0);
        this.descInput = descInput;
        this.descLayout = descLayout;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.privacySwitch = privacySwitch;
    }
}
