// Stand-in for a library internal (ExoPlayer's codec pattern matcher) that the app's merged listener class MultiListener names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package codec;

public interface PatternMatcher {
    boolean matches(player.TrackInfo trackInfo) throws RegexHelper.RegexException;
}
