// Stand-in for a library internal (ExoPlayer's log) that the app's merged listener class ListenerAdapter names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package media;

public final class MediaLog {
    private MediaLog() {
    }

    public static void warn(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
