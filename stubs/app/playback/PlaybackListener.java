// Stand-in for an R8-renamed library internal (ExoPlayer Player.Listener) that the app's merged MultiDispatcher names; not served under this name.
package app.playback;

public interface PlaybackListener {
}
