package app.media;

import android.view.View;

import com.solvonex.mowen.albatross.media.MediaView;
import com.solvonex.mowen.linkpreview.PreviewData;

import oc.i_2;

public final class MediaViewPreviewListener implements mb.b_2 {

    public final MediaView view;

    public MediaViewPreviewListener(MediaView story) {
        this.view = story;
    }

    /**
     * GONE also removes the view's space from layout, unlike INVISIBLE.
     */
    @Override
    public final void a() {
        this.view.setVisibility(View.GONE);
    }

    /**
     * Leaves visibility unchanged; the link is passed only to i_2.e.
     */
    @Override
    public final void b(PreviewData link) {
        i_2.e("link", link);
    }

}
