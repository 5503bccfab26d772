/*
 * Link-preview load listener for a MiniMediaView that hides the view when loading fails and
 * changes nothing on success.
 */
package app.media;

import android.view.View;

import com.solvonex.mowen.albatross.media.MiniMediaView;
import com.solvonex.mowen.linkpreview.PreviewData;

import kotlin.jvm.internal.Intrinsics;

public final class MiniMediaViewPreviewListener implements com.solvonex.mowen.linkpreview.view.LinkPreview.LoadListener {

    public final MiniMediaView view;

    public MiniMediaViewPreviewListener(MiniMediaView miniMediaView) {
        this.view = miniMediaView;
    }

    @Override
    public final void onError() {
        // GONE removes the view from layout as well as from sight.
        this.view.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(PreviewData link) {
        // Success only checks that the data is non-null; nothing else changes.
        Intrinsics.checkNotNullParameter(link, "link");
    }

}
