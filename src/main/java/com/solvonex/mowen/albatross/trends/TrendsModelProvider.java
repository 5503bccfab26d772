/*
 * Builds a new AppPreferences from the stored activity on each invoke; TrendsScreen wraps it in
 * lazy, so it normally runs once, on first access to modelLazy.
 */
package com.solvonex.mowen.albatross.trends;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.settings2.AppPreferences;

import app.ui2.BaseActivity;

// Lazily creates the user preferences for the trends screen
public final class TrendsModelProvider extends Lambda<AppPreferences> implements Function0<AppPreferences> {
    public final BaseActivity activity;
    
    public TrendsModelProvider(final BaseActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public final AppPreferences invoke() {
        return new AppPreferences(this.activity);
    }
}
