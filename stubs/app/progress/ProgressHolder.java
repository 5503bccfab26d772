// Stand-in for an R8-renamed library internal (ExoPlayer ListenerSet.Event) that the app's merged MultiDispatcher names; not served under this name.
package app.progress;

public final class ProgressHolder {
    public interface ProgressListener {
        void onEvent(Object listener);
    }
}
