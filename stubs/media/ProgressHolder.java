// Stand-in for a library internal (a player event listener set) that the app's merged listener class ListenerAdapter names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package media;

public final class ProgressHolder {
    private ProgressHolder() {
    }

    public interface ProgressListener {
        void onEvent(Object listener);
    }
}
