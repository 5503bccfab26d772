/*
 * Filters the location dialog's list as the user types and submits the matches to its adapter,
 * leaving the stored full list untouched.
 */
package com.solvonex.mowen.albatross.trends;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.text.StringsKt;

public final class SearchWatcher implements TextWatcher {
    public final TrendsScreen.LocationDialog dialog;
    
    public SearchWatcher(final TrendsScreen.LocationDialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * Left empty; TextWatcher requires all three methods.
     */
    @Override
    public void afterTextChanged(final Editable editable) {
    }
    
    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    // Shows only the locations whose country matches the typed text
    @Override
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        final ListAdapter adapter = this.dialog.adapter;
        final Iterable<Location> iterable = this.dialog.locations;
        // A new list on each keystroke lets ListAdapter diff it against the previous one.
        Collection collection = new ArrayList();
        for (final Location next : iterable) {
            // Case-insensitive substring match on country only; typing uni keeps United States and
            // United Kingdom, and empty text keeps every location.
            if (StringsKt.contains(next.getCountry(), String.valueOf(charSequence), true)) {
                collection.add(next);
            }
        }
        adapter.submitList((List)collection);
    }
}
