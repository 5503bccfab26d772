// Stand-in for a library internal (Crashlytics' executor) that the app's merged listener class ListenerAdapter names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package crashlytics;

public final class ExecutorHolder {
    public static final java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();

    private ExecutorHolder() {
    }
}
