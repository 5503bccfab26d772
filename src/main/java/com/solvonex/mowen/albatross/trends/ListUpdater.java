package com.solvonex.mowen.albatross.trends;

import cc.k_2;

import java.util.List;

import nc.l_2;

import oc.j_2;

public final class ListUpdater extends j_2 implements l_2 {
    public final TrendsScreen.LocationDialog dialog;
    
    public ListUpdater(final TrendsScreen.LocationDialog dialog) {
        super(1);
        this.dialog = dialog;
    }
    
    @Override
    public final Object e(final Object o) {
        final List list = (List) o;
        // A null list is ignored, leaving the previous locations and adapter contents in place.
        if (list != null) {
            // The full list is stored as well, because SearchWatcher filters from it on every
            // keystroke.
            this.dialog.locations = list;
            this.dialog.adapter.k(list);
        }
        return k_2.a;
    }
}
