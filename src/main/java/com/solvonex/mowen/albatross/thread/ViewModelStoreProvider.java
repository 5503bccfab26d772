package com.solvonex.mowen.albatross.thread;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Returns the viewModelStore for this activity.
 *
 * Used to retrieve an activity specific ViewModel.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(final ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The store outlives configuration changes, so the same view model instance is returned
        // after recreation.
        ViewModelStore ret = this.activity.getViewModelStore();
        return ret;
    }
}
