/*
 * Holds the filter list as a StateFlow that starts empty, together with the default
 * SharedPreferences, which is where the filters are stored. The nested factory creates the view
 * model from a Context. The activity registers it as its default factory, so the view model can be
 * built with that preferences argument.
 */
package com.solvonex.mowen.albatross.filter;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import app.ui2.ViewModelBase;


import java.util.List;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FilterViewModel extends ViewModelBase {
    public final MutableStateFlow<List<TweetFilter>> filters;
    public final SharedPreferences prefs;

    public static final class FilterViewModelFactory implements ViewModelProvider.Factory {
        public final Context context;

        public FilterViewModelFactory(Context context) {
            this.context = context;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> clazz) {
            Context context = this.context;
            // The app-wide default preferences are used, the same file that TweetFilter.Companion
            // reads and writes under "tweetFilter".
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            FilterViewModel filterViewModel = new FilterViewModel(sharedPreferences);
            // The cast is unchecked and the requested class is ignored, so this factory only works
            // for FilterViewModel requests.
            return (T) filterViewModel;
        }
    }

    public FilterViewModel(SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
        // Starts out with an empty filter list.
        this.filters = StateFlowKt.MutableStateFlow(kotlin.collections.EmptyList.INSTANCE);
    }
}
