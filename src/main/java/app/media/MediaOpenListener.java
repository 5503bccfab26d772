/*
 * Callback run with a permission result that starts downloading the video named by the activity's
 * "URL" intent extra. The download is skipped when the result is denied. Otherwise it launches a
 * VideoDownloadCoroutine in the view model's scope on the default dispatcher, passing the
 * activity, the view model and the URL.
 */
package app.media;

import android.app.Activity;

import com.solvonex.mowen.albatross.media.PreviewViewModel;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Starts downloading the video from the intent's URL unless the result says otherwise.
 */
public final class MediaOpenListener extends Lambda implements Function1 {
    public final PictureInPictureController owner;

    public MediaOpenListener(PictureInPictureController pictureInPictureManager) {
        super(1);
        this.owner = pictureInPictureManager;
    }

    @Override
    public final Object invoke(Object p0) {
        permissions.Result2 it = (permissions.Result2) p0;
        Intrinsics.checkNotNullParameter(it, "it");
        // Any result that is not denied, not only an explicit grant, lets the download start.
        if (!it.isDenied()) {
            PictureInPictureController pictureInPictureManager = this.owner;
            PreviewViewModel mediaViewModel = pictureInPictureManager.viewModel;
            Activity activity = pictureInPictureManager.activity;
            String url = activity.getIntent().getStringExtra("URL");
            // A missing extra is replaced by an empty URL, which is still passed to the download.
            if (url == null) {url = "";}
            Intrinsics.checkNotNullParameter(activity, "context");
            // The coroutine is launched in the view model's scope, so it is cancelled when that
            // view model is cleared.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(mediaViewModel), Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new VideoDownloadCoroutine(activity, mediaViewModel, url, null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
