// Stand-in for an R8-renamed library internal (Play Billing logging helper) that the app's merged MultiDispatcher names; not served under this name.
package app.support;

import android.os.Bundle;
import android.util.Log;

public final class BillingLog {
    public static final int LEVEL = Log.WARN;

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static int getResponseCode(Bundle bundle, String tag) {
        return bundle == null ? 6 : bundle.getInt("RESPONSE_CODE", 6);
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
