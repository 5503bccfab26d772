// Stand-in for a library internal (Crashlytics' logger) that the app's merged listener classes MultiListener and ListenerAdapter name in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package logging;

public class CrashLogger {
    public static final CrashLogger instance = new CrashLogger();
    public static final CrashLogger sharedInstance = instance;

    public void debug(String message) {
        android.util.Log.d("FirebaseCrashlytics", message);
    }

    public void warn(String message, Throwable throwable) {
        android.util.Log.w("FirebaseCrashlytics", message, throwable);
    }

    public void logDebug(String message) {
        debug(message);
    }

    public void logWarning(String message, Throwable throwable) {
        warn(message, throwable);
    }
}
