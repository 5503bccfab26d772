// Stand-in for a library internal (an observer of task results) that the app's merged listener class MultiListener names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package events;

public final class Observer {
    private Observer() {
    }

    public interface ObserverCallback {
        void onError(Exception exception);
    }
}
