/*
 * Sets up the trends screen toolbar and floating button, and provides a bottom-sheet dialog for
 * picking a trend location. The dialog starts a location fetch on the view model scope, listens to
 * the view model's location LiveData only between onStart and onStop, and feeds each list through
 * ListUpdater into a LocationAdapter. Typing in the search field filters that list by country
 * through SearchWatcher. Tapping a row goes from LocationViewHolder to AdapterClickHandler, which
 * looks up the woeid. It then goes to LocationPickAction, which passes the woeid to the
 * RegionChangedHandler and dismisses the dialog.
 */
package com.solvonex.mowen.albatross.trends;

import android.view.LayoutInflater;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.binding2.LocationItemBaseBinding;
import app.binding2.LocationSearchBaseBinding;
import app.binding2.TrendsAppBarBaseBinding;

import kotlin.Lazy;
import kotlin.Unit;

import app.compose.ClickDispatcher;

import com.solvonex.mowen.albatross.R;


import androidx.lifecycle.ViewModelKt;

import app.handlers.ListenerAdapter;

import java.util.List;

import kotlinx.coroutines.Dispatchers;

import app.dm.ui.ToolbarClickListener;

import kotlin.jvm.functions.Function1;

import app.dm.ui.LiveDataObserver;

import app.trends.RegionChangedHandler;
import app.trends.TrendLocationFetcher;
import app.trends.TrendsViewModel;

import app.ui2.BaseActivity;
import app.ui2.ScopedContext;

public final class TrendsScreen extends ScopedContext {
    /**
     * Wraps TrendsModelProvider, so the AppPreferences instance is created on first use rather
     * than in the constructor.
     */
    public final Lazy modelLazy;
    public final TrendsViewModel viewModel;
    
    public TrendsScreen(final BaseActivity baseActivity, final TrendsAppBarBaseBinding trendsAppBarBaseBinding, final TrendsViewModel viewModel) {
        super(baseActivity);
        this.viewModel = viewModel;
        this.modelLazy = kotlin.LazyKt.lazy(new TrendsModelProvider(baseActivity));
        final Toolbar toolbar = trendsAppBarBaseBinding.toolbar;
        toolbar.setNavigationOnClickListener(new ToolbarClickListener(baseActivity, 1));
        toolbar.inflateMenu(R.menu.menu_trends);
        toolbar.setOnMenuItemClickListener(new ListenerAdapter(18, this));
        // The app bar starts expanded or collapsed according to the activity's saved setting.
        trendsAppBarBaseBinding.setExpanded(baseActivity.getSettings().isExpanded());
        trendsAppBarBaseBinding.fab.setOnClickListener(new ClickDispatcher(10, this));
    }
    
    public static final class LocationDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
        public static final int DEFAULT_VALUE = 0;
        public final com.solvonex.mowen.albatross.trends.TrendsScreen.LocationDialog.LocationAdapter adapter;
        /**
         * The full unfiltered list; it starts empty, so a search before the first update shows
         * nothing.
         */
        public List<Location> locations;
        private final BaseActivity owner;
        private final TrendsViewModel trendsViewModel;
        private final LiveDataObserver locationsObserver;
        
        public LocationDialog(final BaseActivity baseActivity, final TrendsViewModel trendsViewModel, final RegionChangedHandler regionChangedHandler) {
            super(baseActivity);
            // Inflated with no parent because setContentView below supplies the container.
            final ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(baseActivity), R.layout.dialog_trend_location, null, false);
            final LocationSearchBaseBinding binding = (LocationSearchBaseBinding)inflated;
            this.locations = (List) kotlin.collections.CollectionsKt.emptyList();
            this.adapter = new LocationAdapter(baseActivity, new LocationPickAction(regionChangedHandler, this));
            // Every dialog constructed starts its own fetch, run on the default dispatcher and
            // tied to the view model scope, so closing the dialog does not cancel it.
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(trendsViewModel), Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new TrendLocationFetcher(trendsViewModel, null));
            this.owner = baseActivity;
            this.trendsViewModel = trendsViewModel;
            // ListUpdater is wrapped once here and reused, so removeObserver in onStop removes the
            // same instance that onStart registered.
            this.locationsObserver = new LiveDataObserver(5, new ListUpdater(this));
            binding.searchField.addTextChangedListener(new SearchWatcher(this));
            final RecyclerView locationList = binding.locationList;
            locationList.setLayoutManager(new LinearLayoutManager(baseActivity));
            locationList.setAdapter(this.adapter);
            this.setContentView(binding.getRoot());
        }
        
        @Override
        protected void onStart() {
            super.onStart();
            // Observing with the activity as owner means updates also stop if the activity stops;
            // onStop removes the observer so a hidden dialog gets no updates.
            this.trendsViewModel.locationsLiveData.observe(this.owner, this.locationsObserver);
        }
        
        @Override
        protected void onStop() {
            super.onStop();
            this.trendsViewModel.locationsLiveData.removeObserver(this.locationsObserver);
        }
        
        public static final class LocationAdapter extends ListAdapter<Location, RecyclerView.ViewHolder> {
            /**
             * One handler shared by every view holder this adapter creates.
             */
            public final AdapterClickHandler clickHandler;
            public final LayoutInflater inflater;
            public final Function1<Integer, Unit> onLocationSelected;
            
            public LocationAdapter(final BaseActivity baseActivity, final LocationPickAction onLocationSelected) {
                super(Location.DIFF_CALLBACK);
                this.onLocationSelected = onLocationSelected;
                this.inflater = LayoutInflater.from(baseActivity);
                this.clickHandler = new AdapterClickHandler(this);
            }
            
            @Override
            public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
                final Object item = this.getItem(n);
                final LocationViewHolder locationViewHolder = (LocationViewHolder)holder;
                final LocationItemBaseBinding binding = locationViewHolder.binding;
                binding.setLocation((Location) item);
                // Applies the binding now instead of on the next frame, so a recycled row never
                // shows the previous location.
                binding.executePendingBindings();
            }
            
            @Override
            public final RecyclerView.ViewHolder onCreateViewHolder(final android.view.ViewGroup recyclerView, final int n) {
                // attachToRoot is false because RecyclerView adds the view itself; the parent only
                // supplies layout params.
                final ViewDataBinding inflated = DataBindingUtil.inflate(this.inflater, R.layout.view_holder_location, recyclerView, false);
                final LocationItemBaseBinding binding = (LocationItemBaseBinding)inflated;
                final AdapterClickHandler clickHandler = this.clickHandler;
                return new LocationViewHolder(binding, clickHandler);
            }
            
            public static final class LocationViewHolder extends RecyclerView.ViewHolder {
                public final LocationItemBaseBinding binding;
                public static final int DEFAULT_VALUE = 0;
                public LocationViewHolder(final LocationItemBaseBinding binding, final AdapterClickHandler listener) {
                    super(binding.getRoot());
                    this.binding = binding;
                    binding.getRoot().setOnClickListener(view -> {
                        // NO_POSITION occurs when the row was removed or the list is being
                        // updated, and such clicks are dropped.
                        if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) listener.invoke(getBindingAdapterPosition());
                    });
                }
            }
        }
    }
}
