/*
 * Reads the stored primary color from the default shared preferences each time it is invoked,
 * returning -1 when the "primaryColor" key is absent. The int is boxed because invoke returns
 * Object.
 */
package app.dm.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import app.ui2.BaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrimaryColorProvider
        extends Lambda
        implements Function0 {

    public final AppCompatActivity activity;

    @Override
    public final Object invoke() {
        return PreferenceManager.getDefaultSharedPreferences(this.activity)
                .getInt("primaryColor", -1);
    }

    public PrimaryColorProvider(BaseActivity activity) {
        super(0);
        this.activity = activity;
    }
}
