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
import app.lifecycle.BundleUtils;
import app.misc.ThemeUtils;
import app.misc.ViewUtilsKt;
import app.profile.ImageListAdapter;
import app.profile.ProfileListCollector;
import app.profile.ProfilePostsCollector;
import app.profile.ProfileRelationshipCollector;
import app.profile.ProfileSetupCollector;
import app.profile.ProfileViewBinder;
import app.profile.RefreshProfileData;
import app.profile.SetProfileLogger;
import app.store.ChildViews;
import app.tweet.ui.TweetPresenter;
import app.ui2.BaseActivity;
import app.ui2.BindingFragment;
import app.util.AppUtils;

import albatross.twitterlists.TweetAdapter;

import cc.d_2;
import cc.h_2;
import cc.k_2;

import com.google.android.material.textview.MaterialTextView;
import com.solvonex.mowen.albatross.Albatross;
import com.solvonex.mowen.albatross.Layouts;
import com.solvonex.mowen.albatross.binding.ViewLifecycleLazyKt$viewLifecycle$1;
import com.twitter.sdk.android.core.TwitterSession;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import nc.p;

import oc.j_2;
import oc.y_2;

import text.links.LinkTouchMovementMethod;

import java.util.List;

public final class ProfileFragment extends BindingFragment {
    /**
     * Order is fixed: index 0 is binding, 1 is listLayout, 2 is gridLayout. getBinding2,
     * inflateBinding and the list setup look these up by index, so reordering breaks them.
     */
    public static final tc.g_2<Object>[] bindingProperties = new tc.g_2[]{
            new oc.l_2(ProfileFragment.class, "binding", "getBinding()Lcom/solvonex/mowen/albatross/databinding/FragmentProfileBinding;"),
            new oc.l_2(ProfileFragment.class, "listLayout", "getListLayout()Landroidx/recyclerview/widget/RecyclerView$LayoutManager;"),
            new oc.l_2(ProfileFragment.class, "gridLayout", "getGridLayout()Landroidx/recyclerview/widget/RecyclerView$LayoutManager;"),
    };

    public final ViewModelLazy viewModel;

    public final ViewLifecycleLazyKt$viewLifecycle$1 binding = d0_2.H(this);
    public final ViewLifecycleLazyKt$viewLifecycle$1 listLayout = d0_2.H(this);
    public final ViewLifecycleLazyKt$viewLifecycle$1 gridLayout = d0_2.H(this);
    public final h_2 lazyBinder;

    public ImageListAdapter mobileTabsAdapter;
    public TweetAdapter postsAdapter;
    public TweetAdapter tabletPostsAdapter;

    public nc.l_2<? super Boolean, k_2> onVisibilityChanged;

    public ProfileFragment() {
        // The owner chain resolves to this fragment, so ProfileViewModel lives in the fragment's
        // own store rather than the activity's.
        ProfileOwnerProvider ownerProvider = new ProfileOwnerProvider(this);
        d_2 owner = ChildViews.lazy(new ProfileStoreOwnerProvider(ownerProvider));
        // When the owner gives no default factory, ProfileFactoryGetter falls back to d(), which
        // builds ProfileViewModelFactory.
        viewModel = AppUtils.createViewModelLazy(this, y_2.a(ProfileViewModel.class), new ProfileStoreGetter(owner),
                new ProfileExtrasGetter(owner), new ProfileFactoryGetter(this, owner));
        final class ViewBinderSupplier extends j_2 implements nc.a_2 {
            public ViewBinderSupplier() {
                super(0);
            }

            @Override
            public final Object x() {
                ProfileFragment fragment = ProfileFragment.this;
                return new ProfileViewBinder((BaseActivity) fragment.P(), fragment.getBinding2(), fragment.getViewModel3());
            }
        }
        // The supplier reads the activity, binding and view model only when x() runs. It must not
        // run before inflateBinding has stored the binding.
        ViewBinderSupplier binderSupplier = new ViewBinderSupplier();
        lazyBinder = new h_2<>(binderSupplier);
    }

    @Override
    public final void inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        String tag;
        ProfileViewModel viewModel3 = getViewModel3();
        // With no bundle or no "TAG" entry, the tag becomes the empty string.
        BaseBundle bundle = this.z_2;
        if (bundle == null || (tag = bundle.getString("TAG")) == null) {
            tag = "";
        }

        // A refresh happens only when the tag changes. The view model starts at "Not Set", so the
        // first inflate refreshes. A new view with the same tag only sets the logger.
        if (!oc.i_2.a(viewModel3.currentTag, tag)) {
            viewModel3.currentTag = tag;
            // Runs in the view model's scope on the dispatcher from getScope().
            kotlinx.coroutines.g_2.f(ChildViews.viewModelScope(viewModel3), viewModel3.getScope(), 0, new RefreshProfileData(viewModel3, null), 2);
        } else {
            kotlinx.coroutines.g_2.f(ChildViews.viewModelScope(viewModel3), null, 0, new SetProfileLogger(tag, null), 3);
        }
        int index = ProfileBinding.INCLUDE_ROOT;
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        // Not attached to parent here; parent only supplies layout params.
        ProfileBinding inflate = (ProfileBinding) ViewDataBinding.h(inflater, com.solvonex.mowen.albatross.R.layout.fragment_profile, parent, false, null);
        oc.i_2.d("inflate(layoutInflater, parent, false)", inflate);
        tc.g_2<Object> property = bindingProperties[0];
        // Stored under index 0 so that getBinding2 can read it back.
        binding.i(this, property, inflate);
    }

    @Override
    public final void bindViews() {
        if (i() == null) {
            return;
        }
        ThemeUtils.applyThemeToBinding(P(), getBinding2());
        ViewUtilsKt.applyBindingInsets(getBinding2());

        ProfileViewModel viewModel3 = getViewModel3();

        // Each collector runs in the fragment's lifecycle scope and reads the same view model.
        BundleUtils.lifecycleScope(this).i(new ProfileSetupCollector(viewModel3, this, null));
        BundleUtils.lifecycleScope(this).i(new ProfileRelationshipCollector(viewModel3, this, null));
        BundleUtils.lifecycleScope(this).i(new ProfilePostsCollector(viewModel3, this, null));

        // The list collector is started only on tablets, the same case that fills sideList below.
        if (Albatross.tablet) {
            BundleUtils.lifecycleScope(this).i(new ProfileListCollector(viewModel3, this, null));
        }

        TwitterSession twitterSession = Layouts.session;
        // One movement method is shared by quote and joinedText. joinedText can be null, so it is
        // checked before use.
        LinkTouchMovementMethod methodInstance = Layouts.createServices(R());
        getBinding2().quote.setMovementMethod(methodInstance);
        TextView textView = getBinding2().joinedText;
        if (textView != null) {
            textView.setMovementMethod(methodInstance);
        }

        // Builds the post lists, tab listeners and text scaling once the view model scope runs
        @ic.e(c = "com.solvonex.mowen.albatross.profile.ProfileFragment$bindViews$2", f = "ProfileFragment.kt", l = {}, m = "invokeSuspend")
        final class BindListsLambda extends ic.h_2 implements p {
            // Builds a fresh instance through b and runs its body with the unit value.
            @Override
            public final Object C(Object scope, Object continuation) {
                return ((BindListsLambda) (Object) b((CoroutineScope) scope, (gc.d_2) continuation)).s(k_2.a);
            }

            @Override
            public final Object s(Object result) {
                d0_2.E(result);
                ProfileFragment fragment = ProfileFragment.this;
                // Checked again because this body runs later, on the coroutine launched below, not
                // while bindViews is running.
                if (fragment.i() == null) {
                    return k_2.a;
                }
                BaseActivity activity = fragment.getBaseActivity();
                BaseActivity presenterActivity = fragment.getBaseActivity();
                TweetPresenter presenter = new TweetPresenter(presenterActivity);
                fragment.postsAdapter = new TweetAdapter(activity, presenter);
                // Seeds the new adapter with posts the view model already holds. An empty list is
                // skipped.
                List posts = (List) fragment.getViewModel3().posts.getValue();
                if (!posts.isEmpty()) {
                    ListAdapter adapter = fragment.postsAdapter;
                    if (adapter == null) {
                        oc.i_2.k("posts");
                        throw null;
                    }
                    adapter.k(posts);
                }
                RecyclerView postList = fragment.getBinding2().postList;
                postList.getContext();
                LinearLayoutManager manager = new LinearLayoutManager();
                tc.g_2<Object> property = ProfileFragment.bindingProperties[1];
                // Saved under listLayout (index 1) before it is attached to the list.
                fragment.listLayout.i(fragment, property, manager);
                postList.setLayoutManager(manager);
                TweetAdapter postsAdapter = fragment.postsAdapter;
                if (postsAdapter == null) {
                    oc.i_2.k("posts");
                    throw null;
                }
                postList.setAdapter(postsAdapter);
                SimpleItemAnimator itemAnimator = (SimpleItemAnimator) postList.getItemAnimator();
                if (itemAnimator != null) {
                    itemAnimator.g = false;
                }
                // Adds a divider only while none is present, so binding again never stacks a
                // second one.
                if (fragment.getPreferences().isShowDividers() && postList.getItemDecorationCount() == 0) {
                    Context context = postList.getContext();
                    postList.h(new androidx.recyclerview.widget.n_2(context));
                }
                // Tablets get a second adapter on sideList, filled from tweets rather than posts.
                // Phones get the tab adapter and navigation listeners instead. Both views can be
                // null.
                if (Albatross.tablet) {
                    BaseActivity tabletActivity = (BaseActivity) fragment.P();
                    BaseActivity tabletPresenterActivity = fragment.getBaseActivity();
                    TweetPresenter tabletPresenter = new TweetPresenter(tabletPresenterActivity);
                    TweetAdapter tabletAdapter = new TweetAdapter(tabletActivity, tabletPresenter);
                    tabletAdapter.k((List) fragment.getViewModel3().tweets.getValue());
                    fragment.tabletPostsAdapter = tabletAdapter;
                    RecyclerView sideList = fragment.getBinding2().sideList;
                    if (sideList != null) {
                        sideList.getContext();
                        sideList.setLayoutManager(new LinearLayoutManager());
                        SimpleItemAnimator sideAnimator = (SimpleItemAnimator) sideList.getItemAnimator();
                        if (sideAnimator != null) {
                            sideAnimator.g = false;
                        }
                        sideList.setAdapter(fragment.tabletPostsAdapter);
                    }
                } else {
                    BaseActivity tabsActivity = fragment.getBaseActivity();
                    fragment.mobileTabsAdapter = new ImageListAdapter(tabsActivity);
                    x6.g_2 navigation = fragment.getBinding2().navigation;
                    if (navigation != null) {
                        navigation.setOnItemSelectedListener(new MultiListener(20, fragment));
                        navigation.setOnItemReselectedListener(new ListenerAdapter(16, fragment));
                    }
                }
                // One font scale from preferences applies to every header text. details and
                // joinedText can be null and are skipped then.
                float scale = fragment.getPreferences().getFontScale();
                MaterialTextView nameView = fragment.getBinding2().name;
                oc.i_2.d("binding.name", nameView);
                ViewUtilsKt.applyFontScale(nameView, scale);
                MaterialTextView usernameView = fragment.getBinding2().username;
                oc.i_2.d("binding.username", usernameView);
                ViewUtilsKt.applyFontScale(usernameView, scale);
                MaterialTextView quoteView = fragment.getBinding2().quote;
                oc.i_2.d("binding.quote", quoteView);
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
                oc.i_2.d("binding.tweets", tweetsView);
                ViewUtilsKt.applyFontScale(tweetsView, scale);
                MaterialTextView followingView = fragment.getBinding2().following;
                oc.i_2.d("binding.following", followingView);
                ViewUtilsKt.applyFontScale(followingView, scale);
                MaterialTextView followersView = fragment.getBinding2().followers;
                oc.i_2.d("binding.followers", followersView);
                ViewUtilsKt.applyFontScale(followersView, scale);
                return k_2.a;
            }

            public BindListsLambda(gc.d_2<? super BindListsLambda> continuation) {
                super(2, (gc.d_2) continuation);
            }

            @Override
            public final gc.d_2<k_2> b(Object value, gc.d_2<?> continuation) {
                return (gc.d_2<k_2>) (gc.d_2) new BindListsLambda((gc.d_2) continuation);
            }
        }
        // Launched in the view model's scope on the main dispatcher because the body touches
        // views. This is why the body checks i() again.
        kotlinx.coroutines.g_2.f(ChildViews.viewModelScope(getViewModel3()), MainDispatcherLoader.a, 0, new BindListsLambda(null), 2);
    }

    @Override
    public final ViewModelProvider.Factory d() {
        // Supplies the fallback factory that ProfileFactoryGetter uses.
        return new ProfileViewModel.ProfileViewModelFactory(getBaseActivity());
    }

    @Override
    public final ProfileBinding getBinding2() {
        tc.g_2<Object> property = bindingProperties[0];
        // Reads the binding that inflateBinding stored under index 0.
        return (ProfileBinding) binding.a(this, property);
    }

    public final ProfileViewModel getViewModel3() {
        return (ProfileViewModel) viewModel.getValue();
    }
}
