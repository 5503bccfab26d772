// Stand-in for an R8-renamed library internal (ExoPlayer listener set) that the app's merged MultiDispatcher names; not served under this name.
package app.player;

import app.metadata.StreamMetadata;
import app.tracks.TrackState;

public final class PlayerStateTracker {
    public interface PlayerStateListener {
        void onMetadataChanged(StreamMetadata metadata);

        void onTracksChanged(TrackState tracks);
    }
}
