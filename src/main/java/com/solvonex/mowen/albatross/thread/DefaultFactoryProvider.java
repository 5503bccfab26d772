/*
 * Defers looking up an activity's ViewModel factory until a ViewModelLazy needs it; the call
 * reaches any override, so for OrderedThreadActivity it yields ThreadViewModelFactory.
 */
package com.solvonex.mowen.albatross.thread;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Returns the default ViewModel factory for creating ViewModels for activities.
 */
public final class DefaultFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public DefaultFactoryProvider(final ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory ret = this.activity.getDefaultViewModelProviderFactory();
        return ret;
    }
}
