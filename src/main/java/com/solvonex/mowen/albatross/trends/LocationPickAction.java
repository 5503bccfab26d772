package com.solvonex.mowen.albatross.trends;

import cc.k_2;

import nc.l_2;

import oc.j_2;

import app.trends.RegionChangedHandler;

/**
 * One-argument callback given a loc value by AdapterClickHandler.
 */
public final class LocationPickAction extends j_2 implements l_2 {
    public final l_2<Integer, k_2> onSelect;
    public final TrendsScreen.LocationDialog dialog;

    @Override
    public final Object e(final Object o) {
        // The argument must be a Number, otherwise this throws ClassCastException.
        final int n = ((Number) o).intValue();
        // The handler runs before the dismiss, so the choice is reported even though the dialog
        // closes right after.
        this.onSelect.e(n);
        this.dialog.dismiss();
        return k_2.a;
    }
    
    public LocationPickAction(final RegionChangedHandler onSelect, final TrendsScreen.LocationDialog dialog) {
        super(1);
        this.onSelect = onSelect;
        this.dialog = dialog;
    }
}
