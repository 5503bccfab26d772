// Stand-in for a library internal (array helpers) that the app's merged listener class ListenerAdapter names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package collections;

public final class ArrayUtils {
    private ArrayUtils() {
    }
}
