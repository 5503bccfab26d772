// Stand-in for Twitter Kit's com.twitter.sdk.android.core.IntentUtils (twitter-core, not served here).
package com.twitter.sdk.android.core;

import android.content.Context;
import android.content.Intent;

public final class IntentUtils {
    private IntentUtils() {
    }

    /** Starts the activity the intent names when one can handle it; says whether it did. */
    public static boolean safeStartActivity(Context context, Intent intent) {
        if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
