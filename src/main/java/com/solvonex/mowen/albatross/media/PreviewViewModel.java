package com.solvonex.mowen.albatross.media;

import app.store.v_2;

import androidx.lifecycle.l0_2;
import androidx.lifecycle.o0_2;

import app.ui2.ViewModelBase;

import app.media.ImageDownloadCoroutine;

import java.lang.ref.WeakReference;

import kotlinx.coroutines.g_2;
import kotlinx.coroutines.m0_2;
import kotlinx.coroutines.r1_2;

/**
 * Holds preview state for a single url, which is fixed at construction.
 */
public final class PreviewViewModel extends ViewModelBase {
    public int state;
    public final String url;
    public long fetchedAt;

    /**
     * Returns the launched job so callers can cancel it. The weak reference lets the target be
     * collected while the download is running.
     */
    public final r1_2 fetchPreview(WeakReference reference, String url) {
        return g_2.f(v_2.C(this), m0_2.a, 0, new ImageDownloadCoroutine(this, url, reference, null), 2);
    }

    public PreviewViewModel(String url) {
        this.url = url;
        // -1 is the starting value, before any fetch time is stored.
        fetchedAt = -1L;
    }

    /**
     * Factory that produces a PreviewViewModel with a constructor taking the url
     */
    public static final class Factory implements o0_2.b_2 {
        public final String url;

        public Factory(String url) {
            this.url = url;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final <T extends l0_2> T a(Class<T> modelClass) {
            return (T) new PreviewViewModel(url);
        }
    }
}
