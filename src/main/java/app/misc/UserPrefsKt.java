/*
 * Holds the user preference store in a static field, built once by v7.a_2.n from the name
 * 'data_store_user_prefs' and SharedPrefsMigration; getUserPrefsStore resolves it for a Context
 * through userPrefsDataStore.a. The three key builders each wrap a name in a b1.d_2.a_2.
 * observeValue wraps a store's b() flow with PrefsFlowErrorHandler, then passes it with the key
 * and the value t to a new PreferenceValueFlow.
 */
package app.misc;

import android.content.Context;

import java.io.Serializable;

public final class UserPrefsKt {
    public static final tc.g_2<Object>[] $$delegatedProperties;
    public static final a1.b_2 userPrefsDataStore;

    static {
        // The single oc.q_2 in this array is the property argument that getUserPrefsStore passes
        // on each lookup.
        tc.g_2[] properties = new tc.g_2[1];
        oc.q_2 reference = new oc.q_2();
        properties[0] = reference;
        $$delegatedProperties = properties;
        userPrefsDataStore = v7.a_2.n("data_store_user_prefs", SharedPrefsMigration.INSTANCE);
    }

    public static final b1.d_2.a_2<String> stringPrefKey(Object obj) {
        oc.i_2.e("<this>", obj);
        // The key name is obj.toString(), so two objects printing the same text give keys with the
        // same name.
        String name = obj.toString();
        oc.i_2.e("name", name);
        return new b1.d_2.a_2<>(name);
    }

    public static final b1.d_2.a_2 namedPrefKey(String key) {
        oc.i_2.e("<this>", key);
        String name = key.toString();
        oc.i_2.e("name", name);
        return new b1.d_2.a_2<>(name);
    }

    public static final b1.d_2.a_2 objectPrefKey(String key) {
        oc.i_2.e("<this>", key);
        String name = key.toString();
        oc.i_2.e("name", name);
        return new b1.d_2.a_2<>(name);
    }

    public static final PreferenceValueFlow observeValue(x0.i_2 dataStore, b1.d_2.a_2 prefKey, Serializable t) {
        oc.i_2.e("<this>", dataStore);
        kotlinx.coroutines.flow.c_2 data = dataStore.b();
        PrefsFlowErrorHandler handler = new PrefsFlowErrorHandler(null);
        kotlinx.coroutines.flow.i_2 handledData = new kotlinx.coroutines.flow.i_2(data, handler);
        return new PreferenceValueFlow(handledData, prefKey, t);
    }

    public static final x0.i_2<b1.d_2> getUserPrefsStore(Context $this$userPrefsStore) {
        oc.i_2.e("<this>", $this$userPrefsStore);
        tc.g_2<Object> property = $$delegatedProperties[0];
        return (x0.i_2) userPrefsDataStore.a($this$userPrefsStore, property);
    }
}
