// Stand-in for app.drawable.DrawableLoader, an invented name for AppCompat's AppCompatResources.getDrawable that the
// profile's xlarge bindings (UserProfileBindingImpl, UserProfileBinding2) call for the follow button's icon.
package app.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class DrawableLoader {
    private DrawableLoader() {
    }

    public static Drawable load(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
