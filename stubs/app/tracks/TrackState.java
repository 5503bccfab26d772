// Stand-in for an R8-renamed library internal (ExoPlayer Tracks) that the app's merged MultiDispatcher names; not served under this name.
package app.tracks;

public final class TrackState {
}
