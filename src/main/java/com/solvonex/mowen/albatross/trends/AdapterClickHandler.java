package com.solvonex.mowen.albatross.trends;

import cc.k_2;

import nc.l_2;

import oc.j_2;

/**
 * Turns a position into that entry's loc and passes it to onLocationSelected.
 */
public final class AdapterClickHandler extends j_2 implements l_2 {
    public final TrendsScreen.LocationDialog.LocationAdapter adapter;

    @Override
    public final Object e(final Object o) {
        // The argument must be a Number, otherwise this throws ClassCastException.
        final int n = ((Number) o).intValue();
        final TrendsScreen.LocationDialog.LocationAdapter locationAdapter = this.adapter;
        // Passes getLoc() of the entry for n rather than n itself.
        locationAdapter.onLocationSelected.e(locationAdapter.j(n).getLoc());
        return k_2.a;
    }

    public AdapterClickHandler(final TrendsScreen.LocationDialog.LocationAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }
}
