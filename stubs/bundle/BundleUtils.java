// Stand-in for a library internal (androidx bundleOf under an invented name) that the app's merged listener class MultiListener names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package bundle;

public final class BundleUtils {
    private BundleUtils() {
    }

    public static android.os.Bundle bundleOf(tuples.Pair2[] pairs) {
        android.os.Bundle bundle = new android.os.Bundle();
        for (tuples.Pair2 pair : pairs) {
            bundle.putString(String.valueOf(pair.first), String.valueOf(pair.second));
        }
        return bundle;
    }
}
