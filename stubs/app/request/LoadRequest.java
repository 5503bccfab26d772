// Stand-in for app.request.LoadRequest, an invented name for Coil's ImageRequest as the schedule row's binding
// (MediaAttachmentBindingImpl) builds it (data field, target, build); build() gives the real Coil request.
package app.request;

import android.content.Context;
import android.widget.ImageView;

import coil.request.ImageRequest;

public final class LoadRequest {
    private LoadRequest() {
    }

    public static final class Builder {
        private final ImageRequest.Builder builder;
        public Object data;

        public Builder(Context context) {
            builder = new ImageRequest.Builder(context);
        }

        public Builder target(ImageView imageView) {
            builder.target(imageView);
            return this;
        }

        public ImageRequest build() {
            return builder.data(data).build();
        }
    }
}
