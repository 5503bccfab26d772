package app.media;

import com.solvonex.mowen.albatross.media.PreviewViewModel;

import java.lang.ref.WeakReference;

import nc.l_2;

import oc.i_2;
import oc.j_2;

/**
 * Asks the PictureInPictureController's view model to fetch the preview of the
 * current image unless the result says otherwise.
 */
public final class MediaRefSaver extends j_2 implements l_2 {

    public final PictureInPictureController owner;

public MediaRefSaver(PictureInPictureController pictureInPictureManager) {
    super(1);
    this.owner = pictureInPictureManager;
}

    /**
     * Runs only when it.a() is false.
     */
    @Override
    public final Object e(Object p0) {
        ub.b_2 it = (ub.b_2) p0;
        i_2.e("it", it);
        if (!it.a()) {
            PictureInPictureController pictureInPictureManager = this.owner;
            PreviewViewModel mediaViewModel = pictureInPictureManager.viewModel;
            // Only a weak reference reaches the view model, so a pending fetch does not keep the
            // activity reachable on its own.
            WeakReference weakReference = new WeakReference(pictureInPictureManager.activity);
            String currentImageUrl = pictureInPictureManager.getCurrentImageUrl();

            mediaViewModel.fetchPreview(weakReference, currentImageUrl);
        }
        return cc.k_2.a;
    }
}
