/*
 * Link-preview load listener for a MediaView that hides the view when loading fails and changes
 * nothing on success.
 */
package app.media;

import android.view.View;

import com.solvonex.mowen.albatross.media.MediaView;
import com.solvonex.mowen.linkpreview.PreviewData;

import kotlin.jvm.internal.Intrinsics;

public final class MediaViewPreviewListener implements com.solvonex.mowen.linkpreview.view.LinkPreview.LoadListener {

    public final MediaView view;

    public MediaViewPreviewListener(MediaView story) {
        this.view = story;
    }

    @Override
    public final void onError() {
        // GONE removes the view from layout as well as from sight.
        this.view.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(PreviewData link) {
        // Success only checks that the data is non-null; the view is left as it is.
        Intrinsics.checkNotNullParameter(link, "link");
    }

}
