// Stand-in for a library internal (a config update listener) that the app's merged listener class MultiListener names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package progress;

public final class ProgressHolder {
    private ProgressHolder() {
    }

    public interface ProgressListener {
        void onConfigUpdate(Object update);
    }
}
