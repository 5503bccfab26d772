// Stand-in for a library internal (an async task holder) that the app's merged listener class MultiListener names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package async;

public final class AsyncTaskHolder {
    private AsyncTaskHolder() {
    }

    public interface AsyncTaskListener {
        void accept(Object object);
    }
}
