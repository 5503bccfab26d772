// Stand-in for a library internal (the player's listener set) that the app's merged listener class MultiListener names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package player;

public final class PlaybackListenerHolder {
    private PlaybackListenerHolder() {
    }

    public interface PlaybackListener {
        void onPlaybackEvent(Object listener);
    }
}
