package com.solvonex.mowen.albatross.thread;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import nc.a_2;

import oc.j_2;

/**
 * Returns the default ViewModel factory for creating ViewModels for activities.
 */
public final class DefaultFactoryProvider extends j_2 implements a_2 {
    public final ComponentActivity activity;

    public DefaultFactoryProvider(final ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object x() {
        // Looked up on every call, so an activity that overrides
        // getDefaultViewModelProviderFactory, as OrderedThreadActivity does, changes which factory
        // is returned.
        ViewModelProvider.Factory ret = this.activity.getDefaultViewModelProviderFactory();
        return ret;
    }
}
