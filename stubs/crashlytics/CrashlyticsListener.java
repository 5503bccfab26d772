// Stand-in for a library internal (Crashlytics' analytics listener) that the app's merged listener class MultiListener names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package crashlytics;

public class CrashlyticsListener {
    public app.analytics.crashlytics.FirebaseAnalyticsBridge bridge;
    public app.analytics.crashlytics.TimeoutTask timeout;
}
