/*
 * A zero-argument function that builds a new AppPreferences for its stored context on every call;
 * wrapped in a Lazy, it runs only once.
 */
package app.settings2;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SettingsPrefsFactory extends Lambda implements Function0 {
    public final Context context;

    @Override
    public final Object invoke() {
        return new AppPreferences(this.context);
    }

    public SettingsPrefsFactory(Context context) {
        super(0);
        this.context = context;
    }
}
