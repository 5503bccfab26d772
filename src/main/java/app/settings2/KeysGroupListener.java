/*
 * Shows the custom key fields of ExperimentalSettingsDialog only while the custom radio option is
 * checked, and hides them otherwise. It reads the dialog's binding on every change, so the binding
 * must be inflated before the first check event.
 */
package app.settings2;

import android.widget.RadioGroup;

import androidx.constraintlayout.widget.Group;

import app.binding2.RadioOptionsBinding;

import com.solvonex.mowen.albatross.R;

import kotlin.jvm.internal.Intrinsics;

public final class KeysGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final ExperimentalSettingsDialog dialog;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        ExperimentalSettingsDialog experimentalSettingsDialog = this.dialog;
        Intrinsics.checkNotNullParameter(experimentalSettingsDialog, "this$0");
        RadioOptionsBinding radioOptionsBinding = experimentalSettingsDialog.binding;
        if (radioOptionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Group group = radioOptionsBinding.group;
        Intrinsics.checkNotNullExpressionValue(group, "binding.custom");
        // 0 is View.VISIBLE and 8 is View.GONE, so hidden fields take no layout space.
        group.setVisibility(i == R.id.keys_custom ? 0 : 8);
    }

    public KeysGroupListener(ExperimentalSettingsDialog experimentalSettingsDialog) {
        this.dialog = experimentalSettingsDialog;
    }
}
