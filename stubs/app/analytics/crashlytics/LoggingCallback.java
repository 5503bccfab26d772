// Stand-in for an R8-renamed library internal (Crashlytics) that the app's merged MultiDispatcher names; not served under this name.
package app.analytics.crashlytics;

import android.os.Bundle;

public interface LoggingCallback {
    void onCreate(Bundle bundle);
}
