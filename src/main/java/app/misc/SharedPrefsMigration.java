/*
 * Singleton one-argument function that, for a Context, returns kotlinx.coroutines.d0_2.w applied
 * to five z0.b_2 values built by a1.i_2.a from named preference files, in array order. UserPrefsKt
 * hands INSTANCE to v7.a_2.n together with the name "data_store_user_prefs".
 */
package app.misc;

import android.content.Context;

public final class SharedPrefsMigration extends oc.h_2 implements nc.l_2 {
    public static final SharedPrefsMigration INSTANCE = new SharedPrefsMigration();

    public SharedPrefsMigration() {
        super(1, UserPrefsKt.class, "getSharedPrefsMigration", "getSharedPrefsMigration(Landroid/content/Context;)Ljava/util/List;", 1);
    }

    @Override
    public final Object e(Object o) {
        Context p0 = (Context) o;
        oc.i_2.e("p0", p0);
        // Older shared preference files that are moved into the data store
        return kotlinx.coroutines.d0_2.w(new z0.b_2[]{a1.i_2.a(p0, "preference_auth"),
                a1.i_2.a(p0, "preference_draft"), a1.i_2.a(p0, "preference_notification"),
                a1.i_2.a(p0, "preference_widget"), a1.i_2.a(p0, "preference_list")});
    }
}
