/*
 * Supplies the activity's default CreationExtras on demand, as the third provider of the
 * ViewModelLazy, so the extras are read when the lazy is first resolved.
 */
package com.solvonex.mowen.albatross.thread;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Returns the default ViewModel creation extras of this activity.
 */
public final class RetainedStateProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public RetainedStateProvider(final ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
