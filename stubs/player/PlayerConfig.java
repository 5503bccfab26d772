// Stand-in for a library internal (the player's state listener) that the app's merged listener class ListenerAdapter names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package player;

public final class PlayerConfig {
    private PlayerConfig() {
    }

    public interface PlayerStateListener {
        void onStateChanged(Object state);

        void onPlaybackInfo(PlaybackInfo playbackInfo);
    }
}
