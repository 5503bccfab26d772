package app.media;

import android.view.View;

import com.solvonex.mowen.albatross.media.MiniMediaView;
import com.solvonex.mowen.linkpreview.PreviewData;

import oc.i_2;

public final class MiniMediaViewPreviewListener implements mb.b_2 {

    public final MiniMediaView view;

    public MiniMediaViewPreviewListener(MiniMediaView miniMediaView) {
        this.view = miniMediaView;
    }

    @Override
    public final void a() {
        this.view.setVisibility(View.GONE);
    }

    @Override
    public final void b(PreviewData link) {
        i_2.e("link", link);
    }

}
