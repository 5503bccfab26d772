/*
 * Shows stats lists for the item whose id arrives in the "ID" extra, choosing between two modes by
 * whether the inflated layout contains a userList view. Without it, two FollowAdapters fill
 * tweetList and mediaList, both chips are shown checked with active icons, and
 * GetDualStatsCoroutine fills dualStatsData with a pair of lists. With it, one adapter fills
 * userList, the chips get click handlers, and GetStatsCoroutine fills statsData. In both modes the
 * coroutine runs in the StatsViewModel's scope on the main dispatcher, and a LiveData observer
 * submits the results to the adapters and records the total count through setSecondIndex.
 */
package com.solvonex.mowen.albatross.stats;

import androidx.lifecycle.ViewModelKt;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding2.ListTabsBinding;
import app.compose.ClickDispatcher;
import follow.FollowAdapter;
import app.ui.ClickRouter;
import app.misc.ThemeUtils;
import app.misc.ViewUtilsKt;
import app.dm.ui.LiveDataObserver;
import stats.AppBarOffsetListener;
import stats.GetDualStatsCoroutine;
import stats.GetStatsCoroutine;
import stats.StatsViewModel;
import app.ui2.BaseActivity;
import app.binding.BindingAdapter;

import kotlin.Pair;
import kotlin.Unit;

import com.google.android.material.appbar.AppBarLayout;
import com.solvonex.mowen.albatross.R;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import androidx.core.view.ViewCompat;

/**
 * An activity used to display stats.
 */
public final class ViewStatsActivity extends BaseActivity {

    /** The RecyclerView Adapter used when the user opens stats. */
    public FollowAdapter statsAdapter;
    /** The RecyclerView Adapter used for the likes tab. */
    public FollowAdapter likesAdapter;
    /** The RecyclerView Adapter used for the retweets tab. */
    public FollowAdapter retweetsAdapter;
    /** The primary UI of this Activity. */
    public ListTabsBinding binding;
    /** The lazily created view model of this Activity. */
    public final kotlin.Lazy viewModel = kotlin.LazyKt.lazy(
            new kotlin.jvm.functions.Function0() {@Override public Object invoke() { return new ViewModelProvider(ViewStatsActivity.this).get(StatsViewModel.class); }}
    );

    /**
     * Sets up the UI.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getAnalytics().firebase.logEvent("stats_open", Bundle.EMPTY);

        // Same detached inflate as the other activities; the root becomes the content view next.
        this.binding = (ListTabsBinding) androidx.databinding.DataBindingUtil.inflate(this.getLayoutInflater(),
                R.layout.activity_view_stats, null, false, null);
        setContentView(this.getBinding().getRoot());
        ThemeUtils.applyThemeToBinding(this, this.getBinding());
        ViewUtilsKt.applyBindingInsets(getBinding());

        // Navigation only finishes, with no result set for the caller.
        this.getBinding().toolbar.setNavigationOnClickListener(v -> finish());
        final AppBarLayout appbar = this.getBinding().appbar;
        ViewCompat.setOnApplyWindowInsetsListener(appbar, new AppBarOffsetListener(appbar, this));

        // The same userList null test picks the mode in three blocks below; they have to agree,
        // because each observer uses only the adapters built in its matching branch.
        if (this.getBinding().userList == null) {
            this.likesAdapter = new FollowAdapter(this, null);
            this.retweetsAdapter = new FollowAdapter(this, null);
            // Each list is configured only if the layout has it, so a missing list leaves its
            // adapter unattached.
            if (this.getBinding().tweetList != null) {
                this.getBinding().tweetList.setLayoutManager(
                        new LinearLayoutManager(this.getBinding().tweetList.getContext()));
                // Likes go to tweetList and retweets to mediaList, matching the first and second
                // chips.
                this.getBinding().tweetList.setAdapter(this.likesAdapter);
                this.getBinding().tweetList.setHasFixedSize(true);
            }
            if (this.getBinding().mediaList != null) {
                this.getBinding().mediaList.setLayoutManager(
                        new LinearLayoutManager(this.getBinding().mediaList.getContext()));
                this.getBinding().mediaList.setAdapter(this.retweetsAdapter);
                this.getBinding().mediaList.setHasFixedSize(true);
            }
        } else {
            this.statsAdapter = new FollowAdapter(this, null);
            if (this.getBinding().userList != null) {
                this.getBinding().userList.setLayoutManager(
                        new LinearLayoutManager(this.getBinding().userList.getContext()));
                this.getBinding().userList.setAdapter(this.statsAdapter);
                this.getBinding().userList.setHasFixedSize(true);
            }
        }

        if (this.getBinding().userList == null) {
            // Both chips start checked, so both likes and retweets are marked as shown.
            this.getBinding().firstChip.setChecked(true);
            this.getBinding().firstChip.setChipIconResource(R.drawable.ic_favorite_active);
            BindingAdapter.setBoldText(this.getBinding().firstChip, true);

            this.getBinding().secondChip.setChecked(true);
            this.getBinding().secondChip.setChipIconResource(R.drawable.ic_retweet_active);
            BindingAdapter.setBoldText(this.getBinding().secondChip, true);
        } else {
            // -1 stands until the observer replaces it with the real list size.
            this.getBinding().setSecondIndex(-1);
            this.getBinding().firstChip.setOnClickListener(new ClickRouter(9, this));
            this.getBinding().secondChip.setOnClickListener(new ClickDispatcher(8, this));
        }

        if (this.getBinding().userList == null) {
            final StatsViewModel viewModel = (StatsViewModel) this.viewModel.getValue();
            // When the extra is missing, -1 is passed to the coroutine unchanged.
            final long id = this.getIntent().getLongExtra("ID", -1L);
            // Launched in viewModelScope, so the load is cancelled when the view model is cleared
            // rather than when the activity is destroyed.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new GetDualStatsCoroutine(viewModel, id, null));
            // Bound to this activity's lifecycle, so updates arrive only while it is started and
            // the observer is removed on destroy.
            viewModel.dualStatsData.observe(this, new LiveDataObserver(3, new kotlin.jvm.functions.Function1() {@Override public Object invoke(Object o) {
                final Pair pair = (Pair) o;
                FollowAdapter likesAdapter = ViewStatsActivity.this.likesAdapter;
                // Returns early when no likes adapter exists, leaving both lists and the count
                // untouched.
                if (likesAdapter == null) {
                    return Unit.INSTANCE;
                }

                // The pair's first list holds the likes and its second the retweets.
                likesAdapter.submitList((List) pair.getFirst());
                ViewStatsActivity.this.retweetsAdapter.submitList((List) pair.getSecond());

                // The count is the sum of both lists, for example 4 likes and 2 retweets give 6.
                ViewStatsActivity.this.getBinding().setSecondIndex(((List) pair.getFirst()).size() + ((List) pair.getSecond()).size());

                return Unit.INSTANCE;
            }}));
        } else {
            final StatsViewModel viewModel = (StatsViewModel) this.viewModel.getValue();
            final long id = this.getIntent().getLongExtra("ID", -1L);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new GetStatsCoroutine(viewModel, id, null));
            viewModel.statsData.observe(this, new LiveDataObserver(3, new kotlin.jvm.functions.Function1() {@Override public Object invoke(Object o) {
                final List it = (List) o;
                FollowAdapter statsAdapter = ViewStatsActivity.this.statsAdapter;
                if (statsAdapter == null) {
                    return Unit.INSTANCE;
                }
                statsAdapter.submitList(it);
                // The count is the single list's size, for example 7 entries replace the initial
                // -1 with 7.
                ViewStatsActivity.this.getBinding().setSecondIndex(it.size());
                return Unit.INSTANCE;
            }}));
        }
    }

    @Override
    public final ListTabsBinding getBinding() {
        return this.binding;
    }
}
