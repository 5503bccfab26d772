// Stand-in for a library internal (ExoPlayer's codec name matching) that the app's merged listener class MultiListener names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package codec;

public final class RegexHelper {
    private RegexHelper() {
    }

    public interface RegexListener {
        int matchScore(Object object);
    }

    public static class RegexException extends Exception {
    }
}
