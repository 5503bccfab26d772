package app.media;

import nc.l_2;

import oc.i_2;
import oc.j_2;

/**
 * Will share media in the PictureInPictureController.
 */

public final class ShareMediaHandler extends j_2 implements l_2 {

    public final PictureInPictureController owner;

    public ShareMediaHandler(
        final PictureInPictureController owner
    ) {
        super(1);
        this.owner = owner;
    }

    /**
     * it must be "picture" or "video", otherwise shareMedia throws IllegalArgumentException.
     */
    @Override
    public final Object e(Object p0) {
        String it = (String) p0;
        i_2.e("it", it);
        MediaShare.shareMedia(owner.activity, it);
        return cc.k_2.a;
    }
}
