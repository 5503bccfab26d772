// Stand-in for an R8-renamed library internal (ExoPlayer MediaMetadata) that the app's merged MultiDispatcher names; not served under this name.
package app.metadata;

public final class StreamMetadata {
}
