/*
 * Shows the saved tweet filters in a list and reports back to the caller when the user leaves the
 * screen. The constructor sets up the view model lazily. The provider then builds it through this
 * activity's default factory, which is a FilterViewModelFactory. onCreate must run first because
 * it creates the presenter, the binding and the adapter that the other members use. A
 * lifecycle-scoped job feeds the adapter, and the back press returns the reloadFilter flag to the
 * caller.
 */
package com.solvonex.mowen.albatross.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.binding2.FabListBaseBinding;
import app.misc.ThemeUtils;
import app.taltedex.FilterBindJobKt;
import app.ui.ClickRouter;
import app.ui2.BaseActivity;

import kotlin.Unit;

import com.solvonex.mowen.albatross.R;

import menu.MessageMenuItemClickListener;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FilterActivity extends BaseActivity {
    /**
     * The value is resolved on first getValue(), which happens in onCreate, so no
     * ViewModelProvider is built while the activity is still being constructed.
     */
    public final kotlin.Lazy<FilterViewModel> viewModel;
    public MessageMenuItemClickListener presenter;
    public FabListBaseBinding binding;
    /**
     * Sent back to the caller under "RELOAD_FILTER" when the user presses back.
     */
    public boolean reloadFilter;
    public FilterAdapter filterAdapter;
    public static final int NO_CODE = 0;

    public FilterActivity() {
        super();
        // Resolves the view model lazily through the activity's default factory.
        final class FilterViewModelInitializer extends Lambda implements Function0 {
            FilterViewModelInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // ViewModelProvider(owner) takes this activity's
                // getDefaultViewModelProviderFactory(), so the instance comes from
                // FilterViewModelFactory and lives across configuration changes.
                return new ViewModelProvider(FilterActivity.this).get(FilterViewModel.class);
            }
        }
        FilterViewModelInitializer initializer = new FilterViewModelInitializer();
        viewModel = kotlin.LazyKt.lazy(initializer);
    }

    @Override
    public final void onCreate(Bundle b1) {
        super.onCreate(b1);
        AnalyticsTracker analytics = getAnalytics();
        Bundle params = Bundle.EMPTY;
        analytics.firebase.logEvent("filter_open", params);
        FilterViewModel viewModel = (FilterViewModel) this.viewModel.getValue();
        // The presenter wraps the view model and is shared with the adapter, which passes it on to
        // the long-click handler that deletes filters.
        this.presenter = new MessageMenuItemClickListener(viewModel);
        LayoutInflater inflater = this.getLayoutInflater();
        FabListBaseBinding fabListBaseBinding = DataBindingUtil.inflate(inflater, R.layout.activity_filter, null, false, null);
        this.binding = fabListBaseBinding;
        // getBinding() returns the field just assigned, so the binding must exist before this call
        // and before the theme and list setup below.
        this.setContentView(this.getBinding().getRoot());
        ThemeUtils.applyThemeToBinding(this, this.getBinding());
        FilterAdapter adapter = new FilterAdapter(this, this.presenter);
        // launchWhenStarted suspends the job whenever the activity is below STARTED, so
        // FilterBindJob only works on the adapter while the screen is visible.
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted((scope, continuation) -> FilterBindJobKt.FilterBindJob(this, adapter, continuation));
        this.filterAdapter = adapter;
        RecyclerView recyclerView = this.getBinding().list;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this.filterAdapter);
        FabListBaseBinding binding = this.getBinding();
        binding.fab.setOnClickListener(new ClickRouter(4, this));
    }

    @Override
    public final FabListBaseBinding getBinding() {
        return this.binding;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new FilterViewModel.FilterViewModelFactory(this);
    }

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("RELOAD_FILTER", this.reloadFilter);
        Unit unit = Unit.INSTANCE;
        // The result intent is set before super.onBackPressed() finishes the activity, so the
        // caller receives the extra.
        this.setResult(-1, intent);
        super.onBackPressed();
    }
}
