/*
 * Callback run with a permission result that asks the owner's view model to fetch a preview of the
 * image currently shown. Nothing happens when the result is denied. The activity is handed over
 * only through a WeakReference, together with the current image URL.
 */
package app.media;

import com.solvonex.mowen.albatross.media.PreviewViewModel;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Asks the PictureInPictureController's view model to fetch the preview of the
 * current image unless the result says otherwise.
 */
public final class MediaRefSaver extends Lambda implements Function1 {

    public final PictureInPictureController owner;

public MediaRefSaver(PictureInPictureController pictureInPictureManager) {
    super(1);
    this.owner = pictureInPictureManager;
}

    @Override
    public final Object invoke(Object p0) {
        permissions.Result2 it = (permissions.Result2) p0;
        Intrinsics.checkNotNullParameter(it, "it");
        if (!it.isDenied()) {
            PictureInPictureController pictureInPictureManager = this.owner;
            PreviewViewModel mediaViewModel = pictureInPictureManager.viewModel;
            // Wrapping the activity in a WeakReference means this reference does not keep the
            // activity reachable while the fetch runs.
            WeakReference weakReference = new WeakReference(pictureInPictureManager.activity);
            // The URL is read when the callback fires, so it reflects the page shown at that
            // moment.
            String currentImageUrl = pictureInPictureManager.getCurrentImageUrl();

            mediaViewModel.fetchPreview(weakReference, currentImageUrl);
        }
        return kotlin.Unit.INSTANCE;
    }
}
