// Stand-in for an R8-renamed library internal (Crashlytics) that the app's merged MultiDispatcher names; not served under this name.
package app.crashlytics;

import app.analytics.crashlytics.LoggingCallback;

public final class CrashlyticsHolder {
    public LoggingCallback delegate;
}
