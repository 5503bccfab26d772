/*
 * Stores the integer this callback is invoked with as the "accentColor" preference and marks the
 * owning settings fragment as changed. The fragment's manager activity supplies the context for
 * the default shared preferences, so it must already be assigned when the callback runs.
 */
package app.settings2;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import kotlin.Unit;

import com.solvonex.mowen.albatross.settings.SettingsActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccentColorHandler extends Lambda implements Function1 {
    public final SettingsFragment settings;

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        SettingsFragment settingsFragment = this.settings;
        SettingsActivity settingsActivity = settingsFragment.manager;
        // manager is a late-initialized property, so reading it before assignment throws
        // UninitializedPropertyAccessException instead of yielding null.
        if (settingsActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("manager");
            throw null;
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(settingsActivity);
        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(manager)");
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putInt("accentColor", intValue);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the call does not block the caller.
        edit.apply();
        settingsFragment.prefsChanged = true;
        return Unit.INSTANCE;
    }

    public AccentColorHandler(SettingsFragment settingsFragment) {
        super(1);
        this.settings = settingsFragment;
    }
}
