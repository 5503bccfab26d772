// Stand-in for app.image.ImageServices, an invented name for coil.Coil (the app's shared image loader) as the
// schedule row's binding (MediaAttachmentBindingImpl) calls it.
package app.image;

import android.content.Context;

import coil.Coil;

public final class ImageServices {
    private ImageServices() {
    }

    public static ImageService get(Context context) {
        return new ImageService(Coil.imageLoader(context));
    }
}
