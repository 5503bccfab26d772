/*
 * Shows one Twitter list screen, feeding tweets and members from a shared view model into two
 * adapters; the list itself is fetched only on first load. inflateBinding must run before
 * setupViews, because every getBinding2 call throws until the binding is set. setupViews wires the
 * adapters, refresh colours and analytics events, and observes the view model's LiveData for the
 * view's lifecycle. It also installs a one-shot pre-draw runnable that sizes the list spacing and
 * may restore a saved position.
 */
package com.solvonex.mowen.albatross.twitterlists;

import androidx.lifecycle.ViewModelKt;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Pair;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import com.google.android.material.appbar.AppBarLayout;
import com.solvonex.mowen.albatross.R;
import com.twitter.sdk.android.core.models.User;

import app.binding2.ListsScreenBase;

import albatross.twitterlists.TwitterListsViewBinder;
import albatross.twitterlists.TweetAdapter;
import albatross.twitterlists.GetListCoroutine;

import app.dm.ui.LiveDataObserver;
import app.dm.ui.LiveDataObserverSearch;
import androidx.core.os.BundleKt;

import app.analytics.AnalyticsTracker;
import app.handlers.ListenerAdapter;
import app.misc.ActionClickListener;
import app.misc.ThemeColors;
import app.misc.ThemeUtils;
import app.misc.ViewUtilsKt;
import app.tweet.ui.TweetPresenter;
import app.ui2.BindingFragment;

import follow.FollowAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineStart;

import androidx.core.view.OneShotPreDrawListener;

import java.util.List;

public final class ListViewFragment extends BindingFragment {
  public static final int DEFAULT_ZERO = 0;
  /**
   * Replaced in setupViews by an already-built binder, so later readers such as ListLayoutRunnable
   * get the binder made for the current binding.
   */
  public kotlin.Lazy lazyPresenter;
  /**
   * The first access builds the view model through ViewModelProvider, using the factory from
   * getDefaultViewModelProviderFactory.
   */
  public final kotlin.Lazy viewModelOwner;
  
  /**
   * Set only by inflateBinding and read through getBinding2, which throws while it is null.
   */
  public ListsScreenBase binding;
  /**
   * Both adapters are created in setupViews; the observers below throw the uninitialized-property
   * error if either is still null.
   */
  public TweetAdapter postsAdapter;
  public FollowAdapter usersAdapter;

  public ListViewFragment() {
    this.viewModelOwner = kotlin.LazyKt.lazy(() -> new ViewModelProvider(this, getDefaultViewModelProviderFactory()).get(TwitterListsViewModel.class));
    lazyPresenter = kotlin.LazyKt.lazy(() -> {
      int defaultZero = DEFAULT_ZERO;
      return new TwitterListsViewBinder(this.getActivity(), this.getBinding2(), this.getViewModel5());
    });
  }
  
  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Logs the screen-open event with no parameters on every creation, including recreation.
    AnalyticsTracker tracker = this.getPrefs();
    tracker.getClass();
    Bundle emptyBundle = Bundle.EMPTY;
    tracker.firebase.logEvent("lists_view_open", emptyBundle);
  }
  
  @Override
  public final void setupViews() {
    ThemeUtils.applyThemeToBinding(requireContext(), this.getBinding2());
    ViewUtilsKt.applyBindingInsets(this.getBinding2());

    this.postsAdapter = new TweetAdapter(this.getBaseActivity(), new TweetPresenter(this.getBaseActivity()));

    // Clicking a member logs a removal event carrying the list and user ids, then shows a
    // confirmation dialog. The positive button gets a listener holding this fragment and the user;
    // cancel just dismisses.
    var usersAdapter = new FollowAdapter(this.getBaseActivity(), (clicked) -> {
      User user = (User) clicked;
      Intrinsics.checkNotNullParameter(user, "it");
      int defaultZero = DEFAULT_ZERO;
      AnalyticsTracker tracker = this.getPrefs();
      long listId = (Long)this.getViewModel5().listId;
      long userId = (Long)user.id;
      tracker.getClass();
      Pair[] pairs = new Pair[2];
      pairs[0] = new Pair<>("lists_view_list_id", listId);
      pairs[1] = new Pair<>("lists_view_user_id", userId);
      Bundle param = BundleKt.bundleOf(pairs);
      tracker.firebase.logEvent("lists_view_delete_user", param);
      androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
      builder.setTitle("Remove @" + user.screenName + '?');
      builder.setPositiveButton(R.string.action_okay, new ActionClickListener(3, this, user));
      builder.setNegativeButton(android.R.string.cancel, null);
      builder.show();
      return Unit.INSTANCE;
    });

    // Hides the follow button on member rows; notifyDataSetChanged makes any rows already bound
    // pick up the change.
    usersAdapter.setFollowButtonVisible(false);
    usersAdapter.notifyDataSetChanged();
    this.usersAdapter = usersAdapter;
    ListsScreenBase binding = this.getBinding2();
    // The refresh spinner uses the theme accent colour, drawn on the inverse primary text colour.
    int[] colors = {ThemeColors.getAccentColor(requireContext(), true)};
    SwipeRefreshLayout swipeRefresh = binding.swipeRefresh;
    swipeRefresh.setColorSchemeColors(colors);
    Context context = swipeRefresh.getContext();
    swipeRefresh.setProgressBackgroundColorSchemeColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimaryTextInverse));
    RecyclerView recycler = this.getBinding2().recycler;
    LinearLayoutManager layoutManager = new LinearLayoutManager(recycler.getContext());
    recycler.getContext();
    recycler.setLayoutManager(layoutManager);
    TweetAdapter tweetsAdapter = this.postsAdapter;
    if (tweetsAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("postsAdapter");
      throw null;
    }
    // The recycler starts on the tweets adapter; in this method the members adapter only receives
    // data from its observer.
    recycler.setAdapter(tweetsAdapter);
    BaseBundle args = this.getArguments();
    if (args != null) {
      // A missing ID yields 0, and that 0 is then stored as the list id for the load.
      long superId = args.getLong("ID", 0);
      AnalyticsTracker tracker = this.getPrefs();
      tracker.getClass();
      Pair[] pairs = new Pair[1];
      Long item = superId;
      pairs[0] = new Pair<>("item_id", item);
      Bundle param = BundleKt.bundleOf(pairs);
      tracker.firebase.logEvent("lists_view_load", param);
      TwitterListsViewModel viewModel = this.getViewModel5();
      LiveData mutableListId = viewModel.currentList;
      Object currentValue = mutableListId.getValue();
      if (currentValue == null) {
        currentValue = null;
      }

      // Load the list only if none has been loaded yet
      if (currentValue == null) {
        // A recreated view reuses the same view model, so its loaded list skips a second fetch.
        // The fetch runs in the view model's scope, so it is not cancelled when this view goes
        // away.
        viewModel.listId = Long.valueOf(superId);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getMain(), CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new GetListCoroutine(viewModel, null));
      }

      mutableListId.observe(getViewLifecycleOwner(), new LiveDataObserverSearch(8, (twitterList) -> {
        this.getBinding2().setList((TwitterList) twitterList);
        return Unit.INSTANCE;
      }));
      // showBack defaults to true. Only an explicit false removes the toolbar navigation icon and
      // turns on the refresh indicator.
      if (!args.getBoolean("showBack", true)) {
        this.getBinding2().toolbar.setNavigationIcon(null);
        this.getBinding2().setRefreshing(true);
      }
    }

    LiveData tweets = this.getViewModel5().tweets;
    // Each emission replaces the tweet list via submitList. Observing with the view lifecycle
    // owner stops delivery once the view is destroyed.
    tweets.observe(getViewLifecycleOwner(), new LiveDataObserver(4, (tweetList) -> {
      TweetAdapter adapter = this.postsAdapter;
      if (adapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("postsAdapter");
        throw null;
      }

      adapter.submitList((List) tweetList);
      return Unit.INSTANCE;
    }));
    LiveData members = this.getViewModel5().members;
    members.observe(getViewLifecycleOwner(), new LiveDataObserverSearch(2, (userList) -> {
      FollowAdapter followAdapter = this.usersAdapter;
      if (followAdapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("usersAdapter");
        throw null;
      }

      followAdapter.submitList((List) userList);
      return Unit.INSTANCE;
    }));
    ListsScreenBase navBinding = this.getBinding2();

    // Bottom navigation selections go to a ListenerAdapter that holds this fragment.
    navBinding.bottomNav.setOnItemSelectedListener(new ListenerAdapter(19, this));
    AppBarLayout layout = this.getBinding2().appBar;
    Intrinsics.checkNotNullExpressionValue(layout, "binding.appbar");
    // Deferred to the first pre-draw so the app bar already has its laid-out height when
    // ListLayoutRunnable reads it.
    OneShotPreDrawListener.add(layout, new ListLayoutRunnable(layout, this));
    // Creates the presenter eagerly
    lazyPresenter = kotlin.LazyKt.lazyOf(new TwitterListsViewBinder(this.getActivity(), this.getBinding2(), this.getViewModel5()));
    TwitterListsViewBinder value = (TwitterListsViewBinder)this.lazyPresenter.getValue();
  }

  @Override
  public final void inflateBinding(LayoutInflater inflater, ViewGroup container) {
    // Inflates fragment_view_list without attaching it to the container, leaving attachment to the
    // fragment machinery.
    ListsScreenBase inflated = (ListsScreenBase)DataBindingUtil.inflate(inflater, R.layout.fragment_view_list, container, false);
    Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater, parent, false)");
    this.binding = inflated;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps this fragment's getViewModel() result; viewModelOwner uses this factory on first
      // access, so it decides how TwitterListsViewModel is built.
      return new TwitterListsViewModel.ViewModelFactory(this.getViewModel());
  }

  @Override
  public final ListsScreenBase getBinding2() {
    // Throws UninitializedPropertyAccessException before inflateBinding has run, so the lazy
    // presenter or ListLayoutRunnable would fail if triggered that early.
    ListsScreenBase binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    } else {
      return binding;
    }
  }

  /**
   * Distinct from getViewModel(), which only supplies the factory's argument; this returns the
   * screen's TwitterListsViewModel, created on the first call.
   */
  public final TwitterListsViewModel getViewModel5() {
    return (TwitterListsViewModel) viewModelOwner.getValue();
  }
}
