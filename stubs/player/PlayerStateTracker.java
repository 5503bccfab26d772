// Stand-in for a library internal (the player's state listener) that the app's merged listener classes MultiListener and ListenerAdapter name in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package player;

public final class PlayerStateTracker {
    private PlayerStateTracker() {
    }

    public interface PlayerStateListener {
        void onSourceChanged(MediaSourceHolder source);

        void onTracksChanged(java.util.List tracks);

        void onDispatcherChanged(dispatch.Dispatcher dispatcher);
    }

    /** A state callback and the tracker it belongs to (outer.state). */
    public static class Callback {
        public final Outer outer = new Outer();

        public static class Outer {
            public Object state;
        }
    }
}
