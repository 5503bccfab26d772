// Stand-in for a library internal (an image request transformer) that the app's merged listener class MultiListener names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package shape;

public final class ImageHolder {
    private ImageHolder() {
    }

    public interface ImageListener {
        ImageRequest transform(ImageRequest request);
    }
}
