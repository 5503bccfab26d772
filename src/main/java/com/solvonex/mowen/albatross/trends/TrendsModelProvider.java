package com.solvonex.mowen.albatross.trends;

import nc.a_2;

import oc.j_2;

import app.settings2.AppPreferences;

import app.ui2.BaseActivity;

// Lazily creates the user preferences for the trends screen
public final class TrendsModelProvider extends j_2 implements a_2 {
    public final BaseActivity activity;
    
    public TrendsModelProvider(final BaseActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public final Object x() {
        // A new AppPreferences is made on every call. Reuse depends on the holder, such as
        // modelLazy.
        return new AppPreferences(this.activity);
    }
}
