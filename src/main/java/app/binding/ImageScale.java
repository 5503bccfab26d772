/*
 * Turns a stored scale setting string into one of four scale values and maps each value to an
 * ImageView.ScaleType. parse handles the settings text, and toScaleType, or its alias
 * getScaleType, gives the type that views apply.
 */
package app.binding;

import android.widget.ImageView;

public enum ImageScale {
    CROP,
    NORMAL,
    FIT,
    FULL_SIZE;

    public static final class ImageScaleParser {
        /**
         * Matching is exact and case-sensitive, so null, an empty string or any unlisted text such
         * as "fit" yields CROP.
         */
        public static ImageScale parse(String setting) {
            ImageScale scale = ImageScale.CROP;
            if (setting != null) {
                switch (setting) {
                    case "Normal":
                        scale = ImageScale.NORMAL;
                        break;
                    case "Fit":
                        scale = ImageScale.FIT;
                        break;
                    case "Full Size":
                        scale = ImageScale.FULL_SIZE;
                        break;
                    default:
                        break;
                }
            }
            return scale;
        }
    }

    /** The same scale type under the getter name the mini media view reads. */
    public final ImageView.ScaleType getScaleType() {
        return toScaleType();
    }

    public final ImageView.ScaleType toScaleType() {
        ImageView.ScaleType scaleType;
        // The mapping goes by declaration position, so reordering the constants changes which
        // ScaleType each one gets, and a constant added after FULL_SIZE reaches the throw.
        int ordinal = ordinal();
        if (ordinal == 0) {
            scaleType = ImageView.ScaleType.CENTER_CROP;
        } else if (ordinal == 1) {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        } else if (ordinal != 2) {
            if (ordinal != 3) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            scaleType = ImageView.ScaleType.CENTER;
        } else {
            scaleType = ImageView.ScaleType.FIT_XY;
        }
        return scaleType;
    }
}
