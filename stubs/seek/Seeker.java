// Stand-in for a library internal (ExoPlayer's seeker) that the app's merged listener class ListenerAdapter names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package seek;

public final class Seeker {
    private Seeker() {
    }

    public interface TimeConverter {
        long toTargetTime(long timeUs);
    }
}
