/*
 * View model holding the app preferences and an h0_2 field built from d0_2.f(m_2.h), with a nested
 * factory that builds it.
 */
package com.solvonex.mowen.albatross.trends;

import androidx.lifecycle.l0_2;
import androidx.lifecycle.o0_2;

import dc.m_2;

import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.flow.h0_2;

import app.settings2.AppPreferences;

import app.ui2.ViewModelBase;

public final class TrendsViewModel extends ViewModelBase {
    public final h0_2 locationsFlow;
    public final AppPreferences preferences;
    
    public TrendsViewModel(final AppPreferences preferences) {
        this.preferences = preferences;
        this.locationsFlow = d0_2.f(m_2.h);
    }
    
    public static final class TrendsViewModelFactory implements o0_2.b_2 {
        public final AppPreferences userPreferences;
    
        public TrendsViewModelFactory(final AppPreferences userPreferences) {
            this.userPreferences = userPreferences;
        }
        
        @Override
        @SuppressWarnings("unchecked")
        public final <T extends l0_2> T a(final Class<T> clazz) {
            // Ignores clazz and always builds a TrendsViewModel with the stored preferences;
            // because of the unchecked cast, asking for another class fails where the result is
            // used.
            return (T) new TrendsViewModel(this.userPreferences);
        }
    }
}
