/*
 * Turns a clicked row position into the woeid of the Location at that position in the adapter's
 * current list and passes it to the adapter's onLocationSelected callback.
 */
package com.solvonex.mowen.albatross.trends;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class AdapterClickHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final TrendsScreen.LocationDialog.LocationAdapter adapter;

    @Override
    public final Unit invoke(final Integer o) {
        final int n = ((Number) o).intValue();
        final TrendsScreen.LocationDialog.LocationAdapter locationAdapter = this.adapter;
        // LocationViewHolder filters out NO_POSITION before calling.
        locationAdapter.onLocationSelected.invoke(locationAdapter.getCurrentList().get(n).getLoc());
        return Unit.INSTANCE;
    }

    public AdapterClickHandler(final TrendsScreen.LocationDialog.LocationAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }
}
