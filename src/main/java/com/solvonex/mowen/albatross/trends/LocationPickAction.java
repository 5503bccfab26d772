/*
 * Handles a picked woeid by passing it to the region handler and then dismissing the location
 * dialog, so the handler runs while the dialog is still showing.
 */
package com.solvonex.mowen.albatross.trends;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.trends.RegionChangedHandler;

public final class LocationPickAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    /**
     * Stored as a Function1, so RegionChangedHandler implements Function1 of Integer to Unit.
     */
    public final Function1<Integer, Unit> onSelect;
    public final TrendsScreen.LocationDialog dialog;

    @Override
    public final Unit invoke(final Integer o) {
        final int n = ((Number) o).intValue();
        this.onSelect.invoke(n);
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
    
    public LocationPickAction(final RegionChangedHandler onSelect, final TrendsScreen.LocationDialog dialog) {
        super(1);
        this.onSelect = onSelect;
        this.dialog = dialog;
    }
}
