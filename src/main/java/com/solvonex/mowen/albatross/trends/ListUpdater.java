/*
 * Receives each new location list, ignores null, and stores it as the dialog's full list before
 * submitting it to the adapter.
 */
package com.solvonex.mowen.albatross.trends;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ListUpdater extends Lambda<Unit> implements Function1<List, Unit> {
    public final TrendsScreen.LocationDialog dialog;
    
    public ListUpdater(final TrendsScreen.LocationDialog dialog) {
        super(1);
        this.dialog = dialog;
    }
    
    @Override
    public final Unit invoke(final List o) {
        final List list = (List) o;
        if (list != null) {
            // SearchWatcher filters this stored list, so it must hold the unfiltered data.
            this.dialog.locations = list;
            this.dialog.adapter.submitList(list);
        }
        return Unit.INSTANCE;
    }
}
