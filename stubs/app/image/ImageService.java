// Stand-in for app.image.ImageService, an invented name for Coil's ImageLoader as the schedule row's binding
// (MediaAttachmentBindingImpl) uses it; it hands requests to the real Coil loader.
package app.image;

import coil.ImageLoader;
import coil.request.ImageRequest;

public final class ImageService {
    private final ImageLoader imageLoader;

    ImageService(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void enqueue(ImageRequest request) {
        imageLoader.enqueue(request);
    }
}
