package com.solvonex.mowen.albatross.trends;

import android.view.LayoutInflater;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t_2;

import app.binding2.LocationItemBaseBinding;
import app.binding2.LocationSearchBaseBinding;
import app.binding2.TrendsAppBarBaseBinding;

import cc.h_2;
import cc.k_2;

import app.compose.ClickDispatcher;

import com.solvonex.mowen.albatross.R;

import dc.m_2;

import app.store.ChildViews;

import app.handlers.ListenerAdapter;

import java.util.List;

import kotlinx.coroutines.m0_2;

import navigation.ToolbarClickListener;

import nc.l_2;

import app.dm.ui.LiveDataObserver;

import app.trends.RegionChangedHandler;
import app.trends.TrendLocationFetcher;
import trending.TrendsScreenViewModel;

import app.ui2.BaseActivity;
import app.ui2.ScopedContext;

/**
 * Wires the trends toolbar, its menu and the fab for the given activity.
 */
public final class TrendsScreen extends ScopedContext {
    public final h_2 modelLazy;
    public final TrendsScreenViewModel viewModel;
    
    public TrendsScreen(final BaseActivity baseActivity, final TrendsAppBarBaseBinding trendsAppBarBaseBinding, final TrendsScreenViewModel viewModel) {
        super(baseActivity);
        this.viewModel = viewModel;
        // TrendsModelProvider builds an AppPreferences for this activity each time it is invoked.
        this.modelLazy = new h_2<>(new TrendsModelProvider(baseActivity));
        final Toolbar toolbar = trendsAppBarBaseBinding.toolbar;
        toolbar.setNavigationOnClickListener(new ToolbarClickListener(baseActivity, 1));
        toolbar.k(R.menu.menu_trends);
        toolbar.setOnMenuItemClickListener(new ListenerAdapter(18, this));
        // The app bar starts expanded or collapsed according to the stored setting.
        trendsAppBarBaseBinding.setExpanded(baseActivity.getSettings().isExpanded());
        trendsAppBarBaseBinding.fab.setOnClickListener(new ClickDispatcher(10, this));
    }
    
    /**
     * Dialog listing trend locations with a search field. Picking one passes its loc to the
     * handler and closes the dialog.
     */
    public static final class LocationDialog extends com.google.android.material.bottomsheet.b_2 {
        public static final int DEFAULT_VALUE = 0;
        public final com.solvonex.mowen.albatross.trends.TrendsScreen.LocationDialog.LocationAdapter adapter;
        public List<Location> locations;
        
        public LocationDialog(final BaseActivity baseActivity, final TrendsScreenViewModel trendsViewModel, final RegionChangedHandler regionChangedHandler) {
            super(baseActivity);
            final ViewDataBinding inflated = androidx.databinding.e.c(LayoutInflater.from(baseActivity), R.layout.dialog_trend_location, null, false, null);
            final LocationSearchBaseBinding binding = (LocationSearchBaseBinding)inflated;
            // locations is never null from the start, because SearchWatcher iterates it on the
            // first keystroke before any fetched list arrives.
            this.locations = (List) m_2.h;
            // locations and adapter are assigned before the observer and the text watcher are
            // attached, since both of them read these fields.
            this.adapter = new LocationAdapter(baseActivity, new LocationPickAction(regionChangedHandler, this));
            // The fetch runs in the view model's scope, not the dialog's, so it is tied to the
            // view model.
            kotlinx.coroutines.g_2.f(ChildViews.scopeOf(trendsViewModel), m0_2.a, 0, new TrendLocationFetcher(trendsViewModel, null), 2);
            trendsViewModel.locationsLiveData.d(baseActivity, new LiveDataObserver(5, new ListUpdater(this)));
            binding.searchField.addTextChangedListener(new SearchWatcher(this));
            final RecyclerView locationList = binding.locationList;
            locationList.setLayoutManager(new LinearLayoutManager());
            locationList.setAdapter(this.adapter);
            // The content view is set last, after the list and the search field are wired.
            this.setContentView(binding.e_3);
        }
        
        public static final class LocationAdapter extends t_2<Location, RecyclerView.a0_2> {
            public final AdapterClickHandler clickHandler;
            public final LayoutInflater inflater;
            public final l_2<Integer, k_2> onLocationSelected;
            
            public LocationAdapter(final BaseActivity baseActivity, final LocationPickAction onLocationSelected) {
                // Submitted lists are compared with Location.DIFF_CALLBACK.
                super(Location.DIFF_CALLBACK);
                this.onLocationSelected = onLocationSelected;
                this.inflater = LayoutInflater.from(baseActivity);
                // One click handler is shared by every view holder this adapter creates.
                this.clickHandler = new AdapterClickHandler(this);
            }
            
            @Override
            public final void f(final RecyclerView.a0_2 holder, final int n) {
                final Object item = this.j(n);
                // The cast holds because g only ever creates LocationViewHolder instances.
                final LocationViewHolder locationViewHolder = (LocationViewHolder)holder;
                final LocationItemBaseBinding binding = locationViewHolder.binding;
                binding.setLocation((Location) item);
                binding.f();
            }
            
            @Override
            public final RecyclerView.a0_2 g(final RecyclerView recyclerView, final int n) {
                final ViewDataBinding inflated = androidx.databinding.e.c(this.inflater, R.layout.view_holder_location, recyclerView, false, null);
                final LocationItemBaseBinding binding = (LocationItemBaseBinding)inflated;
                final AdapterClickHandler clickHandler = this.clickHandler;
                return new LocationViewHolder(binding, clickHandler);
            }
            
            public static final class LocationViewHolder extends RecyclerView.a0_2 {
                public final LocationItemBaseBinding binding;
                public static final int DEFAULT_VALUE = 0;
                public LocationViewHolder(final LocationItemBaseBinding binding, final AdapterClickHandler listener) {
                    super(binding.e_3);
                    this.binding = binding;
                    // Each holder's root view gets a click listener built from the shared handler
                    // and this holder.
                    binding.e_3.setOnClickListener(new com.google.android.material.snackbar.b_2(6, listener, this));
                }
            }
        }
    }
}
