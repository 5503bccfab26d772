// Stand-in for an R8-renamed library internal (androidx.core InputContentInfoCompat) that the app's merged MultiDispatcher names; not served under this name.
package app.dispatch;

import android.content.ClipDescription;
import android.net.Uri;

public final class ContentInfo {
    public final Impl impl;

    public ContentInfo(Impl impl) {
        this.impl = impl;
    }

    public interface Impl {
        void requestPermission();

        Object unwrap();

        ClipDescription getDescription();

        Uri getContentUri();

        Uri getLinkUri();
    }
}
