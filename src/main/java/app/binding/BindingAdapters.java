package app.binding;

import android.widget.ImageView;

/**
 * The app's image binding adapters (BindingAdapter.kt) under the name the profile's xlarge bindings
 * (UserProfileBindingImpl, UserProfileBinding2) call them by.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static void setPicture(ImageView view, String url) {
        BindingAdapter.setPicture(view, url);
    }

    public static void setAvatar(ImageView view, String url) {
        BindingAdapter.setAvatar(view, url);
    }
}
