/*
 * One-argument callback that shares the given media type string from the owner's activity.
 */
package app.media;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Will share media in the PictureInPictureController.
 */

public final class ShareMediaHandler extends Lambda implements Function1 {

    public final PictureInPictureController owner;

    public ShareMediaHandler(
        final PictureInPictureController owner
    ) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p0) {
        String it = (String) p0;
        // A null type is rejected here, before any sharing work starts.
        Intrinsics.checkNotNullParameter(it, "it");
        // "picture" and "video" are accepted; any other value throws IllegalArgumentException from
        // shareMedia().
        MediaShare.shareMedia(owner.activity, it);
        return kotlin.Unit.INSTANCE;
    }
}
