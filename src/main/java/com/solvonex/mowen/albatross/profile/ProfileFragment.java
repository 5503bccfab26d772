/*
 * Shows one user's profile backed by a ProfileViewModel held in this fragment's store.
 * inflateBinding launches a refresh when the TAG argument names a new user, then keeps the
 * data-bound layout in a view-lifecycle delegate. bindViews reads that binding and starts flow
 * collectors that push user, relationship, post and, on tablets, list data into the views. It then
 * launches a main-thread coroutine on the view model's scope that builds the post adapters, tab
 * listeners and font scaling. The small getters at the end hand the binding, adapter and
 * preferences to the collectors under other names.
 */
package com.solvonex.mowen.albatross.profile;

import android.content.Context;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.binding2.ProfileBinding;
import app.callback.MultiListener;
import app.handlers.ListenerAdapter;
import androidx.lifecycle.LifecycleOwnerKt;
import app.misc.ThemeUtils;
import app.misc.ViewUtilsKt;
import app.profile.ImageListAdapter;
import app.profile.ProfileListCollector;
import app.profile.ProfilePostsCollector;
import app.profile.ProfileRelationshipCollector;
import app.profile.ProfileSetupCollector;
import app.profile.ProfileViewBinder;
import app.profile.RefreshProfileData;
import android.util.Log;
import app.store.ChildViews;
import app.tweet.ui.TweetPresenter;
import app.ui2.BaseActivity;
import app.ui2.BindingFragment;
import app.util.AppUtils;

import albatross.twitterlists.TweetAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import com.google.android.material.textview.MaterialTextView;
import com.solvonex.mowen.albatross.Albatross;
import com.solvonex.mowen.albatross.Layouts;
import com.solvonex.mowen.albatross.binding.ViewLifecycleLazyKt;
import com.twitter.sdk.android.core.TwitterSession;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import text.links.LinkTouchMovementMethod;

import java.util.List;

public final class ProfileFragment extends BindingFragment {
    /**
     * Property keys for the three view-lifecycle delegates below: entry 0 is the binding, 1 the
     * list layout manager and 2 the grid layout manager. Every setValue and getValue call passes
     * the matching entry.
     */
    public static final kotlin.reflect.KProperty<Object>[] bindingProperties = new kotlin.reflect.KProperty[]{
            new kotlin.jvm.internal.MutablePropertyReference1Impl(ProfileFragment.class, "binding", "getBinding()Lcom/solvonex/mowen/albatross/databinding/FragmentProfileBinding;", 0),
            new kotlin.jvm.internal.MutablePropertyReference1Impl(ProfileFragment.class, "listLayout", "getListLayout()Landroidx/recyclerview/widget/RecyclerView$LayoutManager;", 0),
            new kotlin.jvm.internal.MutablePropertyReference1Impl(ProfileFragment.class, "gridLayout", "getGridLayout()Landroidx/recyclerview/widget/RecyclerView$LayoutManager;", 0),
    };

    public final ViewModelLazy viewModel;

    public final kotlin.properties.ReadWriteProperty<androidx.fragment.app.Fragment, Object> bindingProperty = ViewLifecycleLazyKt.viewLifecycleLazy(this);
    public final kotlin.properties.ReadWriteProperty<androidx.fragment.app.Fragment, Object> listLayout = ViewLifecycleLazyKt.viewLifecycleLazy(this);
    public final kotlin.properties.ReadWriteProperty<androidx.fragment.app.Fragment, Object> gridLayout = ViewLifecycleLazyKt.viewLifecycleLazy(this);
    public final Lazy<ProfileViewBinder> lazyBinder;

    /**
     * Within this class these are assigned only in the coroutine that bindViews launches.
     * postsAdapter is set on every device, tabletPostsAdapter only on tablets and
     * mobileTabsAdapter only on phones, so each stays null until that coroutine has run.
     */
    public ImageListAdapter mobileTabsAdapter;
    public TweetAdapter postsAdapter;
    public TweetAdapter tabletPostsAdapter;

    public kotlin.jvm.functions.Function1<? super Boolean, Unit> onVisibilityChanged;

    public ProfileFragment() {
        final ProfileFragment owner = this;
        // The three suppliers are read on the first getValue: this fragment's store, its
        // overridden getDefaultViewModelProviderFactory and its default creation extras.
        // ViewModelLazy then keeps the instance it got.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProfileViewModel.class), () -> owner.getViewModelStore(),
                () -> owner.getDefaultViewModelProviderFactory(), () -> owner.getDefaultViewModelCreationExtras());
        // Builds a binder from the host activity, the current binding and the view model.
        // requireActivity throws if the fragment is not attached when the binder is first needed.
        final class ViewBinderSupplier extends Lambda implements kotlin.jvm.functions.Function0 {
            public ViewBinderSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ProfileFragment fragment = ProfileFragment.this;
                return new ProfileViewBinder((BaseActivity) fragment.requireActivity(), fragment.getBinding2(), fragment.getViewModel3());
            }
        }
        ViewBinderSupplier binderSupplier = new ViewBinderSupplier();
        // Unlike a plain Kotlin lazy, this one rebuilds the binder whenever getBinding2 returns a
        // different binding instance (a reference comparison) from the one it was made for. A
        // recreated view therefore gets a fresh binder on the next getValue. isInitialized stays
        // true once any binder has been built.
        lazyBinder = new Lazy<ProfileViewBinder>() {
            private ProfileBinding boundTo;
            private ProfileViewBinder binder;

            @Override
            public ProfileViewBinder getValue() {
                ProfileBinding current = getBinding2();
                if (binder == null || boundTo != current) {
                    boundTo = current;
                    binder = (ProfileViewBinder) binderSupplier.invoke();
                }
                return binder;
            }

            @Override
            public boolean isInitialized() {
                return binder != null;
            }
        };
    }

    @Override
    public final void inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        String tag;
        ProfileViewModel viewModel3 = getViewModel3();
        BaseBundle bundle = getArguments();
        // A missing arguments bundle or a missing TAG entry falls back to the empty string, which
        // is then handled like any other tag.
        if (bundle == null || (tag = bundle.getString("TAG")) == null) {
            tag = "";
        }

        // The refresh runs only when the tag differs from the one last requested. For example, the
        // first inflation with TAG "abc" replaces "Not Set" and launches RefreshProfileData on the
        // view model's scope with the getScope() dispatcher, while re-inflating with "abc" only
        // logs a warning. currentTag is set before the launch, so an inflation that happens while
        // the refresh is still running does not start a second one.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(viewModel3.currentTag, tag)) {
            viewModel3.currentTag = tag;
            BuildersKt.launch(ChildViews.viewModelScope(viewModel3), viewModel3.getScope(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new RefreshProfileData(viewModel3).invoke(continuation));
        } else {
            Log.w("PROFILE_VIEW_MODEL", tag + " is already the specified user, call [refreshProfileData] instead");
        }
        int index = ProfileBinding.INCLUDE_ROOT;
        DataBinderMapperImpl mapper = null;
        // The layout is inflated without attaching it to the parent and is kept only in the
        // view-lifecycle delegate, under key 0.
        ProfileBinding inflate = (ProfileBinding) DataBindingUtil.inflate(inflater, com.solvonex.mowen.albatross.R.layout.fragment_profile, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, parent, false)");
        kotlin.reflect.KProperty<Object> property = bindingProperties[0];
        bindingProperty.setValue(this, property, inflate);
    }

    @Override
    public final void bindViews() {
        // There is nothing to bind once the view is gone, because every step below reaches the
        // views through the binding.
        if (getView() == null) {
            return;
        }
        ThemeUtils.applyThemeToBinding(requireActivity(), getBinding2());
        ViewUtilsKt.applyBindingInsets(getBinding2());

        ProfileViewModel viewModel3 = getViewModel3();

        // Each collector runs on the view lifecycle's scope and only while the lifecycle is at
        // least STARTED. Collection therefore pauses when the view stops and is cancelled when the
        // view's lifecycle ends.
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted((scope, continuation) -> new ProfileSetupCollector(viewModel3, this).collect(scope, continuation));
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted((scope, continuation) -> new ProfileRelationshipCollector(viewModel3, this).collect(continuation));
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted((scope, continuation) -> new ProfilePostsCollector(viewModel3, this).collect(continuation));

        if (Albatross.tablet) {
            LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted((scope, continuation) -> new ProfileListCollector(viewModel3, this).collect(continuation));
        }

        TwitterSession twitterSession = Layouts.session;
        // One movement method instance is shared by the quote text and the joined text. joinedText
        // is a nullable binding field, so layouts without that view skip it.
        LinkTouchMovementMethod methodInstance = Layouts.createServices(requireActivity());
        getBinding2().quote.setMovementMethod(methodInstance);
        TextView textView = getBinding2().joinedText;
        if (textView != null) {
            textView.setMovementMethod(methodInstance);
        }

        // Builds the post lists, tab listeners and text scaling once the view model scope runs
        @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.solvonex.mowen.albatross.profile.ProfileFragment$bindViews$2", f = "ProfileFragment.kt", l = {}, m = "invokeSuspend")
        final class BindListsLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invoke(Object scope, Object continuation) {
                // Standard coroutine entry: it creates a fresh instance bound to this
                // continuation, then runs its body with Unit.
                return ((BindListsLambda) (Object) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows any failure result passed in on resumption before touching views.
                kotlin.ResultKt.throwOnFailure(result);
                ProfileFragment fragment = ProfileFragment.this;
                // This check repeats the one in bindViews because this body runs later on the view
                // model's scope, which outlives the view. If the view was destroyed in between,
                // the body does nothing.
                if (fragment.getView() == null) {
                    return Unit.INSTANCE;
                }
                BaseActivity activity = fragment.getBaseActivity();
                BaseActivity presenterActivity = fragment.getBaseActivity();
                TweetPresenter presenter = new TweetPresenter(presenterActivity);
                // A new adapter is made on each run. It is filled right away only when the posts
                // flow already holds items; an empty current list is not submitted.
                fragment.postsAdapter = new TweetAdapter(activity, presenter);
                List posts = (List) fragment.getViewModel3().posts.getValue();
                if (!posts.isEmpty()) {
                    ListAdapter adapter = fragment.postsAdapter;
                    if (adapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("posts");
                        throw null;
                    }
                    adapter.submitList(posts);
                }
                RecyclerView postList = fragment.getBinding2().postList;
                postList.getContext();
                LinearLayoutManager manager = new LinearLayoutManager(postList.getContext());
                kotlin.reflect.KProperty<Object> property = ProfileFragment.bindingProperties[1];
                // The manager is also stored under key 1, so it lives in the view-lifecycle
                // delegate alongside the binding.
                fragment.listLayout.setValue(fragment, property, manager);
                postList.setLayoutManager(manager);
                TweetAdapter postsAdapter = fragment.postsAdapter;
                if (postsAdapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("posts");
                    throw null;
                }
                postList.setAdapter(postsAdapter);
                // Turning off change animations stops rows from cross-fading when an item is
                // updated in place.
                SimpleItemAnimator itemAnimator = (SimpleItemAnimator) postList.getItemAnimator();
                if (itemAnimator != null) {
                    itemAnimator.setSupportsChangeAnimations(false);
                }
                // A divider is added only when the preference asks for dividers and the list has
                // no decoration yet, so binding the same list again does not stack a second one.
                // Orientation 1 is DividerItemDecoration.VERTICAL.
                if (fragment.getPreferences().isShowDividers() && postList.getItemDecorationCount() == 0) {
                    Context context = postList.getContext();
                    postList.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(context, 1));
                }
                // Tablets get a second adapter for the side list, filled from the tweets flow.
                // Phones instead get an image tab adapter and navigation listeners, and neither
                // branch assigns the other branch's adapter field.
                if (Albatross.tablet) {
                    BaseActivity tabletActivity = (BaseActivity) fragment.requireActivity();
                    BaseActivity tabletPresenterActivity = fragment.getBaseActivity();
                    TweetPresenter tabletPresenter = new TweetPresenter(tabletPresenterActivity);
                    TweetAdapter tabletAdapter = new TweetAdapter(tabletActivity, tabletPresenter);
                    // Unlike the posts list above, this submits the current tweets list even when
                    // it is empty.
                    tabletAdapter.submitList((List) fragment.getViewModel3().tweets.getValue());
                    fragment.tabletPostsAdapter = tabletAdapter;
                    RecyclerView sideList = fragment.getBinding2().sideList;
                    // When the inflated layout has no side list, the tablet adapter is still built
                    // and stored but not attached to any view.
                    if (sideList != null) {
                        sideList.getContext();
                        sideList.setLayoutManager(new LinearLayoutManager(sideList.getContext()));
                        SimpleItemAnimator sideAnimator = (SimpleItemAnimator) sideList.getItemAnimator();
                        if (sideAnimator != null) {
                            sideAnimator.setSupportsChangeAnimations(false);
                        }
                        sideList.setAdapter(fragment.tabletPostsAdapter);
                    }
                } else {
                    BaseActivity tabsActivity = fragment.getBaseActivity();
                    fragment.mobileTabsAdapter = new ImageListAdapter(tabsActivity);
                    com.google.android.material.navigation.NavigationBarView navigation = fragment.getBinding2().navigation;
                    // Tab listeners are set only when the layout contains the navigation bar.
                    if (navigation != null) {
                        navigation.setOnItemSelectedListener(new MultiListener(20, fragment));
                        navigation.setOnItemReselectedListener(new ListenerAdapter(16, fragment));
                    }
                }
                // One preference value scales every profile text view. details and joinedText are
                // null-checked because the layout may lack them, while the other views are
                // required and fail fast with a named null check.
                float scale = fragment.getPreferences().getFontScale();
                MaterialTextView nameView = fragment.getBinding2().name;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nameView, "binding.name");
                ViewUtilsKt.applyFontScale(nameView, scale);
                MaterialTextView usernameView = fragment.getBinding2().username;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(usernameView, "binding.username");
                ViewUtilsKt.applyFontScale(usernameView, scale);
                MaterialTextView quoteView = fragment.getBinding2().quote;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(quoteView, "binding.quote");
                ViewUtilsKt.applyFontScale(quoteView, scale);
                MaterialTextView detailsView = fragment.getBinding2().details;
                if (detailsView != null) {
                    ViewUtilsKt.applyFontScale(detailsView, scale);
                }
                MaterialTextView joinedView = fragment.getBinding2().joinedText;
                if (joinedView != null) {
                    ViewUtilsKt.applyFontScale(joinedView, scale);
                }
                MaterialTextView tweetsView = fragment.getBinding2().tweets;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tweetsView, "binding.tweets");
                ViewUtilsKt.applyFontScale(tweetsView, scale);
                MaterialTextView followingView = fragment.getBinding2().following;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(followingView, "binding.following");
                ViewUtilsKt.applyFontScale(followingView, scale);
                MaterialTextView followersView = fragment.getBinding2().followers;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(followersView, "binding.followers");
                ViewUtilsKt.applyFontScale(followersView, scale);
                return Unit.INSTANCE;
            }

            public BindListsLambda(kotlin.coroutines.Continuation<? super BindListsLambda> continuation) {
                super(2, (kotlin.coroutines.Continuation) continuation);
            }

            @Override
            public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
                return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new BindListsLambda((kotlin.coroutines.Continuation) continuation);
            }
        }
        // The coroutine is started on the main dispatcher because its body creates adapters and
        // touches views. It is launched on the view model's scope rather than the view
        // lifecycle's, which is why its body checks getView() first.
        BuildersKt.launch(ChildViews.viewModelScope(getViewModel3()), Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new BindListsLambda(null));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The viewModel lazy's factory supplier calls this, so the view model is built from the
        // current base activity's database and preferences.
        return new ProfileViewModel.ProfileViewModelFactory(getBaseActivity());
    }

    @Override
    public final ProfileBinding getBinding2() {
        kotlin.reflect.KProperty<Object> property = bindingProperties[0];
        return (ProfileBinding) bindingProperty.getValue(this, property);
    }

    public final ProfileViewModel getViewModel3() {
        // The first call creates or fetches the view model from this fragment's store, and later
        // calls return the same instance.
        return (ProfileViewModel) viewModel.getValue();
    }

    /** The binding under the name the profile's Kotlin collectors use. */
    public final ProfileBinding getBinding() {
        return getBinding2();
    }

    /** The tweets tab's adapter under the name the posts updater uses. */
    public final TweetAdapter getPosts() {
        return postsAdapter;
    }

    /**
     * Returns the base class's getViewModel() result, typed here as AppPreferences.
     */
    public final app.settings2.AppPreferences getPreferences() {
        return getViewModel();
    }

    public final app.analytics.AnalyticsTracker getAnalytics() {
        return getPrefs();
    }
}
