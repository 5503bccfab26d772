package com.solvonex.mowen.albatross.thread;

import androidx.activity.ComponentActivity;

import nc.a_2;

import oc.j_2;

/**
 * Returns the default ViewModel creation extras of this activity.
 */
public final class RetainedStateProvider extends j_2 implements a_2 {
    public final ComponentActivity activity;

    public RetainedStateProvider(final ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object x() {
        // These extras give the factory the activity's intent extras and saved-state access when
        // creating the view model.
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
