// Stand-in for a library internal (a Crashlytics report) that the app's merged listener class ListenerAdapter names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package crashlytics;

public interface CrashReport {
    String getSessionId();

    java.io.File getReportFile();
}
