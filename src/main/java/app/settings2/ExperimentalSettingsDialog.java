/*
 * Bottom sheet for choosing a key set: default, secondary, tertiary, or custom with its own key
 * and secret fields. onCreateView inflates and themes the binding. onViewCreated then wires the
 * radio group and submit button and fills the controls from the stored settings, which it reads
 * synchronously. The binding field links both callbacks and KeysGroupListener, so it must be set
 * before onViewCreated or any check event runs.
 */
package app.settings2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.binding2.RadioOptionsBinding;
import app.compose.ClickDispatcher;
import app.misc.ThemeUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solvonex.mowen.albatross.R;

import kotlin.jvm.internal.Intrinsics;

public final class ExperimentalSettingsDialog extends BottomSheetDialogFragment {
    public static final int INITIAL_VALUE;
    public RadioOptionsBinding binding;
    /**
     * Lazily created AppPreferences. The no-argument constructor's factory calls requireContext,
     * so its first read must happen while the fragment is attached.
     */
    public final kotlin.Lazy settingsLazy;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        RadioOptionsBinding inflate = (RadioOptionsBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.dialog_experimental_settings, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        // The theme is applied to the fresh binding before its root view is returned.
        ThemeUtils.applyThemeToBinding(requireContext(), inflate);
        RadioOptionsBinding radioOptionsBinding = this.binding;
        if (radioOptionsBinding != null) {
            View root = radioOptionsBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Blocking preference reads may throw checked exceptions; they are passed on unchecked
        try {
            Intrinsics.checkNotNullParameter(view, "view");
            RadioOptionsBinding radioOptionsBinding = this.binding;
            if (radioOptionsBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The listener is attached before the initial check below, so that check also runs it
            // and sets the custom fields' visibility to match the stored choice.
            radioOptionsBinding.radioGroup.setOnCheckedChangeListener(new KeysGroupListener(this));
            RadioOptionsBinding radioOptionsBinding2 = this.binding;
            if (radioOptionsBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // runBlocking blocks the calling thread, here the main thread, until the reader
            // returns. A true flag selects the custom option whatever key set is stored.
            boolean booleanValue = ((Boolean) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> CustomKeysReaderKt.CustomKeysReader(getSettings(), continuation))).booleanValue();
            // Starts as keys_secondary and keeps that value only when the stored name is exactly
            // "Secondary".
            int i = R.id.keys_secondary;
            if (!booleanValue) {
                String str = (String) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> IncludedKeysReaderKt.includedKeysReader(getSettings(), continuation));
                // The cases switch on the string's hash and confirm with equals. "Tertiary"
                // selects tertiary, "Secondary" keeps secondary, and any other text, including
                // "Default", selects default.
                switch (str.hashCode()) {
                    case -1110152078:
                        if (str.equals("Tertiary")) {
                            i = R.id.keys_tertiary;
                            break;
                        }
                        i = R.id.keys_default;
                        break;
                    case -1085510111:
                        str.equals("Default");
                        i = R.id.keys_default;
                        break;
                    case 1186369876:
                        if (str.equals("Secondary")) {
                            break;
                        }
                        i = R.id.keys_default;
                        break;
                    default:
                        i = R.id.keys_default;
                        break;
                }
            } else {
                i = R.id.keys_custom;
            }
            radioOptionsBinding2.radioGroup.check(i);
            RadioOptionsBinding radioOptionsBinding3 = this.binding;
            if (radioOptionsBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            radioOptionsBinding3.submitButton.setOnClickListener(new ClickDispatcher(7, this));
            RadioOptionsBinding radioOptionsBinding4 = this.binding;
            if (radioOptionsBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Both text fields are filled from the stored custom key and secret, each read with
            // its own blocking call, even when another option is checked.
            radioOptionsBinding4.inputField.setText((String) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> CustomKeyReaderKt.CustomKeyReader(getSettings(), continuation)));
            RadioOptionsBinding radioOptionsBinding5 = this.binding;
            if (radioOptionsBinding5 != null) {
                radioOptionsBinding5.notesField.setText((String) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> CustomSecretReaderKt.CustomSecretReader(getSettings(), continuation)));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original exception unchanged, checked or not, so callers
            // see the reader's own failure rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    public final AppPreferences getSettings() {
        return (AppPreferences) this.settingsLazy.getValue();
    }

    public ExperimentalSettingsDialog() {
        // requireContext runs inside the lambda, so the context is resolved on the first
        // getSettings call, not at construction.
        this.settingsLazy = kotlin.LazyKt.lazy(() -> new SettingsPrefsFactory(requireContext()).invoke());
    }

    public ExperimentalSettingsDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // With a given context the factory is built immediately, while the lazy still defers
        // creating AppPreferences.
        this.settingsLazy = kotlin.LazyKt.lazy(new SettingsPrefsFactory(context));
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so this throws the argument as-is; the declared
        // return type only lets callers write throw.
        throw (T) thrown;
    }

    static {
        INITIAL_VALUE = 0;
    }
}
