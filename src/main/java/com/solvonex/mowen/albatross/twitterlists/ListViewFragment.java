package com.solvonex.mowen.albatross.twitterlists;

import app.store.v_2;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.o0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.d_2;
import cc.e;
import cc.h_2;
import cc.k_2;

import com.google.android.material.appbar.AppBarLayout;
import com.solvonex.mowen.albatross.R;
import com.twitter.sdk.android.core.models.User;

import app.binding2.ListsScreenBase;

import albatross.twitterlists.TwitterListsViewBinder;
import albatross.twitterlists.TweetAdapter;
import albatross.twitterlists.GetListCoroutine;

import app.dm.ui.LiveDataObserver;
import app.dm.ui.LiveDataObserverSearch;
import app.observers.ObserverAdapter;

import app.analytics.AnalyticsTracker;
import app.handlers.ListenerAdapter;
import app.misc.ActionClickListener;
import app.misc.ThemeColors;
import app.misc.ThemeUtils;
import app.misc.ViewUtilsKt;
import app.tweet.ui.TweetPresenter;
import app.ui2.BindingFragment;

import follow.FollowAdapter;

import oc.i_2;
import oc.y_2;

import o0.u_2;

import java.util.List;

/**
 * Shows one list's posts and members. The view model comes from the provider chain built in the
 * constructor, and the binding exists only after inflateBinding runs.
 */
public final class ListViewFragment extends BindingFragment {
  public static final int DEFAULT_ZERO = 0;
  public final h_2 lazyPresenter;
  public final m0_2 viewModelOwner;
  
  public ListsScreenBase binding;
  public TweetAdapter postsAdapter;
  public FollowAdapter usersAdapter;

  public ListViewFragment() {
    FragmentProvider localFragment;
    localFragment = new FragmentProvider(this);
    d_2 lazyHolder = v_2.G(new OwnerProvider(localFragment));
    // The store, extras and factory providers share one lazyHolder, so all three resolve against
    // the same owner, this fragment via FragmentProvider.
    this.viewModelOwner = i9.b_2.t(this, y_2.a(TwitterListsViewModel.class), new ViewModelStoreProvider(lazyHolder), new CreationExtrasProvider(lazyHolder), new ViewModelFactoryProvider(this, lazyHolder));
    // Built lazily because it needs the binding and the view model. getBinding2 throws before
    // inflateBinding has run, so the first access happens at the end of setupViews.
    lazyPresenter = new h_2<>(() -> {
      int defaultZero = DEFAULT_ZERO;
      return new TwitterListsViewBinder(this.getActivity(), this.getBinding2(), this.getViewModel5());
    });
  }
  
  @Override
  public final void B(Bundle bundle) {
    // Logs the open event with an empty bundle each time this runs.
    super.B(bundle);
    AnalyticsTracker tracker = this.getPrefs();
    tracker.getClass();
    Bundle emptyBundle = Bundle.EMPTY;
    tracker.firebase.a(emptyBundle, "lists_view_open");
  }
  
  @Override
  public final void setupViews() {
    ThemeUtils.applyThemeToBinding(R(), this.getBinding2());
    ViewUtilsKt.applyBindingInsets(this.getBinding2());

    this.postsAdapter = new TweetAdapter(this.getActivity(), new TweetPresenter(this.getActivity()));

    // Clicking a member removes nothing here. It logs the list and user ids, then opens a
    // confirmation dialog whose positive button is handled by ActionClickListener.
    var usersAdapter = new FollowAdapter(this.getActivity(), (clicked) -> {
      User user = (User) clicked;
      i_2.e("it", user);
      int defaultZero = DEFAULT_ZERO;
      AnalyticsTracker tracker = this.getPrefs();
      // Unboxing requires listId to be set. A null would throw NullPointerException. It is
      // assigned only when arguments exist and no list is loaded yet.
      long listId = (Long)this.getViewModel5().listId;
      long userId = (Long)user.id;
      tracker.getClass();
      e[] pairs = new e[2];
      pairs[0] = new e<>("lists_view_list_id", listId);
      pairs[1] = new e<>("lists_view_user_id", userId);
      Bundle param = r5.a_2.g(pairs);
      tracker.firebase.a(param, "lists_view_delete_user");
      androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(R());
      builder.setTitle("Remove @" + user.screenName + '?');
      builder.setPositiveButton(R.string.action_okay, new ActionClickListener(3, this, user));
      builder.setNegativeButton(android.R.string.cancel, null);
      builder.c();
      return k_2.a;
    });

    usersAdapter.showFollowButton = false;
    usersAdapter.d();
    this.usersAdapter = usersAdapter;
    ListsScreenBase binding = this.getBinding2();
    int[] colors = {ThemeColors.getAccentColor(R(), true)};
    SwipeRefreshLayout swipeRefresh = binding.swipeRefresh;
    swipeRefresh.setColorSchemeColors(colors);
    Context context = swipeRefresh.getContext();
    swipeRefresh.setProgressBackgroundColorSchemeColor(d0.a_2.d_2.a(context, R.color.colorPrimaryTextInverse));
    RecyclerView recycler = this.getBinding2().recycler;
    LinearLayoutManager layoutManager = new LinearLayoutManager();
    recycler.getContext();
    recycler.setLayoutManager(layoutManager);
    TweetAdapter tweetsAdapter = this.postsAdapter;
    if (tweetsAdapter == null) {
      i_2.k("postsAdapter");
      throw null;
    }
    recycler.setAdapter(tweetsAdapter);
    // With no arguments, no load starts and no list id is set. Only the observers and the layout
    // runnable are attached.
    BaseBundle args = this.z_2;
    if (args != null) {
      // A missing "ID" reads as 0.
      long superId = args.getLong("ID", 0);
      AnalyticsTracker tracker = this.getPrefs();
      tracker.getClass();
      e[] pairs = new e[1];
      Long item = superId;
      pairs[0] = new e<>("item_id", item);
      Bundle param = r5.a_2.g(pairs);
      tracker.firebase.a(param, "lists_view_load");
      TwitterListsViewModel viewModel = this.getViewModel5();
      LiveData mutableListId = viewModel.currentList;
      // An unset LiveData holds a sentinel rather than null. It is mapped to null so the check
      // below treats it as "nothing loaded".
      Object currentValue = mutableListId.e;
      if (currentValue == LiveData.k) {
        currentValue = null;
      }

      // Load the list only if none has been loaded yet
      if (currentValue == null) {
        // Set before the load is launched. The member click handler also unboxes this value.
        viewModel.listId = Long.valueOf(superId);
        kotlinx.coroutines.g_2.f(v_2.C(viewModel), kotlinx.coroutines.m0_2.a, 0, new GetListCoroutine(viewModel, null), 2);
      }

      // The toolbar binding follows the current list on every change, including one already
      // present when the view is rebuilt.
      mutableListId.d(this, new ObserverAdapter(8, (twitterList) -> {
        this.getBinding2().setList((TwitterList) twitterList);
        return k_2.a;
      }));
      // showBack defaults to true. When it is false, the navigation icon is removed and the
      // refreshing state starts on.
      if (!args.getBoolean("showBack", true)) {
        this.getBinding2().toolbar.setNavigationIcon(null);
        this.getBinding2().setRefreshing(true);
      }
    }

    LiveData tweets = this.getViewModel5().tweets;
    tweets.d(this, new LiveDataObserver(4, (tweetList) -> {
      TweetAdapter adapter = this.postsAdapter;
      if (adapter == null) {
        i_2.k("postsAdapter");
        throw null;
      }

      adapter.k((List) tweetList);
      return k_2.a;
    }));
    LiveData members = this.getViewModel5().members;
    members.d(this, new LiveDataObserverSearch(2, (userList) -> {
      FollowAdapter followAdapter = this.usersAdapter;
      if (followAdapter == null) {
        i_2.k("usersAdapter");
        throw null;
      }

      followAdapter.k((List) userList);
      return k_2.a;
    }));
    ListsScreenBase navBinding = this.getBinding2();

    navBinding.bottomNav.setOnItemSelectedListener(new ListenerAdapter(19, this));
    AppBarLayout layout = this.getBinding2().appBar;
    i_2.d("binding.appbar", layout);
    // The runnable reads this app bar's height to space the list, so the bar must already be
    // measured when it runs.
    u_2.a(layout, new ListLayoutRunnable(layout, this));
    // Creates the presenter eagerly
    TwitterListsViewBinder value = (TwitterListsViewBinder)this.lazyPresenter.getValue();
  }

  @Override
  public final void inflateBinding(LayoutInflater inflater, ViewGroup container) {
    // Not attached to the parent here. The inflated binding is kept for getBinding2.
    ListsScreenBase inflated = (ListsScreenBase)ViewDataBinding.h(inflater, R.layout.fragment_view_list, container, false, null);
    i_2.d("inflate(layoutInflater, parent, false)", inflated);
    this.binding = inflated;
  }

  @Override
  public final o0_2.b_2 d() {
      return new TwitterListsViewModel.ViewModelFactory(this.getViewModel());
  }

  @Override
  public final ListsScreenBase getBinding2() {
    ListsScreenBase binding = this.binding;
    if (binding == null) {
      i_2.k("binding");
      throw null;
    } else {
      return binding;
    }
  }

  /**
   * Resolved on first access through viewModelOwner and then reused.
   */
  public final TwitterListsViewModel getViewModel5() {
    return (TwitterListsViewModel) viewModelOwner.getValue();
  }
}
