// Stand-in for an R8-renamed library internal (androidx.core ContentInfoCompat) that the app's merged MultiDispatcher names; not served under this name.
package app.content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public final class ContentPayload {
    public final ClipData clip;
    public final int source;
    public Uri linkUri;
    public Bundle extras;

    ContentPayload(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }

    public static class Builder {
        private final ContentPayload payload;

        Builder(ClipData clip, int source) {
            payload = new ContentPayload(clip, source);
        }

        public void setLinkUri(Uri uri) {
            payload.linkUri = uri;
        }

        public void setExtras(Bundle extras) {
            payload.extras = extras;
        }

        /**
         * Returns the one object every call, so later setters still change it; ContentInfoCompat's
         * builder builds a new one each time.
         */
        public ContentPayload build() {
            return payload;
        }
    }

    public static final class PlatformBuilder extends Builder {
        public PlatformBuilder(ClipData clip, int source) {
            super(clip, source);
        }
    }

    public static final class LegacyBuilder extends Builder {
        public LegacyBuilder(ClipData clip, int source) {
            super(clip, source);
        }
    }
}
