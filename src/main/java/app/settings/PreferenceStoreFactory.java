package app.settings;

import android.content.Context;

import app.settings2.AppPreferences;
import app.ui2.BaseActivity;

/**
 * Each call to x builds a new AppPreferences for the activity given at construction.
 */
public final class PreferenceStoreFactory extends oc.j_2 implements nc.a_2 {

    public final Context context;

    public PreferenceStoreFactory(BaseActivity context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object x() {
        return new AppPreferences(context);
    }
}
