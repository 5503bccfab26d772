// Stand-in for a library internal (Crashlytics' timed event receiver) that the app's merged listener class MultiListener names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package app.analytics.crashlytics;

public class TimeoutTask {
    public final wrappers.LoggerWrapper logger;
    public final java.util.concurrent.TimeUnit unit;

    public TimeoutTask(wrappers.LoggerWrapper logger, java.util.concurrent.TimeUnit unit) {
        this.logger = logger;
        this.unit = unit;
    }
}
