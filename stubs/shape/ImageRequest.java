// Stand-in for a library internal (a corner size) that the app's merged listener class MultiListener names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package shape;

public class ImageRequest {
    public float size(android.graphics.RectF bounds) {
        return 0f;
    }
}
