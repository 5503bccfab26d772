package app.media;

import android.app.Activity;

import com.solvonex.mowen.albatross.media.PreviewViewModel;

import kotlinx.coroutines.m0_2;

import nc.l_2;

import oc.i_2;
import oc.j_2;

/**
 * Starts downloading the video from the intent's URL unless the result says otherwise.
 */
public final class MediaOpenListener extends j_2 implements l_2 {
    public final PictureInPictureController owner;

    public MediaOpenListener(PictureInPictureController pictureInPictureManager) {
        super(1);
        this.owner = pictureInPictureManager;
    }

    /**
     * Runs only when it.a() is false; either way it returns cc.k_2.a.
     */
    @Override
    public final Object e(Object p0) {
        ub.b_2 it = (ub.b_2) p0;
        i_2.e("it", it);
        if (!it.a()) {
            PictureInPictureController pictureInPictureManager = this.owner;
            PreviewViewModel mediaViewModel = pictureInPictureManager.viewModel;
            Activity activity = pictureInPictureManager.activity;
            // A missing "URL" extra becomes an empty string, so the coroutine always gets a
            // non-null URL.
            String url = activity.getIntent().getStringExtra("URL");
            if (url == null) {url = "";}
            i_2.e("context", activity);
            // Launched in the view model's scope through a6.v_2.C, on m0_2.a, not tied to the
            // activity's own lifetime.
            kotlinx.coroutines.g_2.f(a6.v_2.C(mediaViewModel), m0_2.a, 0, new VideoDownloadCoroutine(activity, mediaViewModel, url, null), 2);
        }
        return cc.k_2.a;
    }
}
