// Stand-in for a library internal (ExoPlayer's video frame release helper) that the app's merged listener class ListenerAdapter names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package video;

public class FrameReleaseHelper {
    public long refreshPeriodNs;
    public long releaseOffsetNs;

    public static final class DisplayHelper {
        private DisplayHelper() {
        }

        public interface Listener {
        }
    }
}
