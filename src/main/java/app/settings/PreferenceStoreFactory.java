/*
 * Builds a new AppPreferences for the given activity on each call; SwipeDismissSetting wraps it in
 * kotlin.Lazy so it runs only once there.
 */
package app.settings;

import android.content.Context;

import app.settings2.AppPreferences;
import app.ui2.BaseActivity;

public final class PreferenceStoreFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final Context context;

    public PreferenceStoreFactory(BaseActivity context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return new AppPreferences(context);
    }
}
