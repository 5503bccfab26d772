/*
 * Holds the state for one link-preview url and starts its image download in the ViewModel's
 * coroutine scope, so the job is cancelled when the ViewModel is cleared. The Factory passes the
 * url as a constructor argument, which the default provider cannot do.
 */
package com.solvonex.mowen.albatross.media;

import androidx.lifecycle.ViewModelKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ui2.ViewModelBase;

import app.media.ImageDownloadCoroutine;

import java.lang.ref.WeakReference;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class PreviewViewModel extends ViewModelBase {
    public int state;
    public final String url;
    public long fetchedAt;

    /**
     * Runs ImageDownloadCoroutine on the default dispatcher. The url argument is passed on as
     * given and may differ from this.url.
     */
    public final Job fetchPreview(WeakReference reference, String url) {
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ImageDownloadCoroutine(this, url, reference, null));
    }

    public PreviewViewModel(String url) {
        this.url = url;
        // fetchedAt starts at -1 and nothing shown here changes it. state keeps its default of 0.
        fetchedAt = -1L;
    }

    /**
     * Factory that produces a PreviewViewModel with a constructor taking the url
     */
    public static final class Factory implements ViewModelProvider.Factory {
        public final String url;

        public Factory(String url) {
            this.url = url;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            // Returns a PreviewViewModel for any requested class, built with the url given to the
            // Factory.
            return (T) new PreviewViewModel(url);
        }
    }
}
