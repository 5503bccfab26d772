// Stand-in for a library internal (a relative corner size) that the app's merged listener class MultiListener names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package shape;

public class ImageTransform extends ImageRequest {
    public final float fraction;

    public ImageTransform(float fraction) {
        this.fraction = fraction;
    }

    @Override
    public float size(android.graphics.RectF bounds) {
        return fraction * Math.min(bounds.width(), bounds.height());
    }
}
