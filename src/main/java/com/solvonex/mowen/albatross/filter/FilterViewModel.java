package com.solvonex.mowen.albatross.filter;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import app.ui2.ViewModelBase;

import dc.m_2;

import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.flow.h0_2;

public final class FilterViewModel extends ViewModelBase {
    public final h0_2 filters;
    public final SharedPreferences prefs;

    /**
     * create ignores the requested class and always returns a FilterViewModel, so use this factory
     * only for that class.
     */
    public static final class FilterViewModelFactory implements ViewModelProvider.Factory {
        public final Context context;

        public FilterViewModelFactory(Context context) {
            this.context = context;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> clazz) {
            Context context = this.context;
            // Each create call builds a new view model over the context's default shared
            // preferences.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            FilterViewModel filterViewModel = new FilterViewModel(sharedPreferences);
            return (T) filterViewModel;
        }
    }

    public FilterViewModel(SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
        // Starts out with an empty filter list.
        this.filters = d0_2.f(m_2.h);
    }
}
