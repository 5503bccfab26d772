/*
 * Turns an event name and a Bundle of parameters into a JSON breadcrumb prefixed with $A$: and
 * passes it to the f8.a_2 registered through k. Events that arrive before k, or after k was given
 * null, are dropped. Serialization failures are logged as a warning and also dropped.
 */
package e8;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class d_2
        implements b_2, f8.b_2 {

    public f8.a_2 h;

    @Override
    public void a(Bundle bundle, String event) {
        // The field is read once, so the null check and the call use the same listener.
        f8.a_2 h = this.h;
        if (h != null) {
            try {
                final String bc = "$A$:" + b(bundle, event);
                h.a(bc);
            } catch (JSONException ex) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public void k(f8.a_2 listener) {
        this.h = listener;

        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * Builds an object with name set to the event and parameters holding each Bundle entry under
     * its own key. Event login with method=email gives
     * $A$:{"name":"login","parameters":{"method":"email"}}, though JSONObject does not fix key
     * order. put throws JSONException for a NaN or infinite double, which a() catches.
     */
    public static String b(Bundle bundle, String event) throws JSONException {
        JSONObject root = new JSONObject();
        JSONObject params = new JSONObject();
        for (String key : bundle.keySet()) {
            params.put(key, bundle.get(key));
        }

        root.put("name", event);
        root.put("parameters", params);

        return root.toString();
    }
}
