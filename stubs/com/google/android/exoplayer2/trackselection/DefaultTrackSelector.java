// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.trackselection.DefaultTrackSelector (exoplayer, not
// served here), with the pieces the app's merged callback class names: Parameters, TrackInfo.Factory and the
// static f(...) that lists a group's playable tracks (none: nothing is decoded here).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;

import java.util.Collections;
import java.util.List;

public class DefaultTrackSelector {
    public static final class Parameters {
    }

    public static final class TrackInfo {
        private TrackInfo() {
        }

        public interface Factory {
            List<?> a(int rendererIndex, TrackGroup group, int[] formatSupport);
        }
    }

    public static List<TrackInfo> f(Parameters parameters, int[] rendererFormatSupport, int rendererIndex,
                                    TrackGroup group, int[] formatSupport) {
        return Collections.emptyList();
    }
}
