/*
 * One-argument callback that shares the given media type from the owner's activity.
 */
package app.media;

import nc.l_2;

import oc.i_2;
import oc.j_2;

/**
 * Shares the given media type from the PictureInPictureController's activity.
 */
public final class ShareMediaFallbackHandler extends j_2 implements l_2 {
    public final PictureInPictureController owner;

    public ShareMediaFallbackHandler(PictureInPictureController pictureInPictureManager) {
        super(1);
        this.owner = pictureInPictureManager;
    }

    @Override
    public final Object e(Object p0) {
        // A non-String argument throws ClassCastException, and an unsupported type throws from
        // shareMedia().
        String it = (String) p0;
        i_2.e("it", it);
        MediaShare.shareMedia(owner.activity, it);
        return cc.k_2.a;
    }

}
