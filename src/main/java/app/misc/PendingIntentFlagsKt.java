/*
 * Returns the given pending-intent flags, adding the mutable bit only on API 31 and later.
 */
package app.misc;

import android.os.Build;

public final class PendingIntentFlagsKt {
    public static final int withMutableFlag(int i) {
        if (Build.VERSION.SDK_INT >= 31) {
            // PendingIntent.FLAG_MUTABLE
            return 67108864 | i;
        }
        return i;
    }
}
