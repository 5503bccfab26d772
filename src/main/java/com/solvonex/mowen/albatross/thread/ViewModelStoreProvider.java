package com.solvonex.mowen.albatross.thread;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import nc.a_2;

import oc.j_2;

/**
 * Returns the viewModelStore for this activity.
 *
 * Used to retrieve an activity specific ViewModel.
 */
public final class ViewModelStoreProvider extends j_2 implements a_2 {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(final ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object x() {
        // The store outlives configuration changes, so the same view model instance is returned
        // after recreation.
        ViewModelStore ret = this.activity.getViewModelStore();
        return ret;
    }
}
