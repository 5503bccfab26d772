package com.solvonex.mowen.albatross.profile;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.misc.LinkUtils;
import app.settings2.AppPreferences;
import app.ui2.BaseActivity;
import app.ui2.ViewModelBase;

import cc.h_2;

import com.solvonex.mowen.albatross.twitter.TwitterDatabase;
import com.twitter.sdk.android.core.models.User;

import dc.m_2;

import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.flow.h0_2;

import oc.j_2;

public final class ProfileViewModel extends ViewModelBase {
    public final h0_2 currentUser;
    public final TwitterDatabase database;
    public boolean hasSession;
    public long lastUpdated;
    public final h_2 ioScope;
    public final h_2 defaultScope;
    public String pendingTag;
    public final AppPreferences preferences;
    public final h_2 profileTabs;

    public boolean showReplies;
    public final h0_2 tweets;
    public final h0_2 posts;
    public final h0_2 selectedTab;
    public String currentTag;

    public static final class ProfileViewModelFactory implements ViewModelProvider.Factory {
        public final BaseActivity context;

        public ProfileViewModelFactory(BaseActivity activity) {
            oc.i_2.e("context", activity);
            this.context = activity;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> cls) {
            BaseActivity activity = this.context;
            // Ignores cls and always builds ProfileViewModel, so this factory suits only that
            // class.
            return (T) new ProfileViewModel(TwitterDatabase.Companion.getInstance(activity), activity.getAppPreferences());
        }
    }

    public ProfileViewModel(TwitterDatabase twitterDatabase, AppPreferences appPreferences) {
        this.database = twitterDatabase;
        this.preferences = appPreferences;

        this.currentUser = d0_2.f(null);

        this.posts = d0_2.f(m_2.h);

        this.tweets = d0_2.f(m_2.h);

        this.selectedTab = d0_2.f(null);
        this.pendingTag = "";
        // The tabs value comes from preferences.getFilters().
        this.profileTabs = new h_2<>(new LazyFollowingSupplier());
        // Starts as "Not Set" so the fragment's first tag comparison differs and triggers a
        // refresh. A real tag of "Not Set" would not trigger it.
        this.currentTag = "Not Set";
        this.ioScope = new h_2<>(SharedJobProvider.INSTANCE);
        this.defaultScope = new h_2<>(SharedDispatcherProvider.INSTANCE);
        this.hasSession = appPreferences.isIncludeReply();
        this.showReplies = appPreferences.isIncludeRetweet();
    }

    public static final List getProfileTabs(ProfileViewModel viewModel) {
        return (List) viewModel.profileTabs.getValue();
    }

    public final boolean isCurrentUserProfile() {
        User user = (User) this.currentUser.getValue();
        // With no current user, a null screen name is compared against the client's.
        return oc.i_2.a(user != null ? user.screenName : null, LinkUtils.client.userScreenName);
    }

    /**
     * Despite the name, this returns the dispatcher from SharedJobProvider. The fragment uses it
     * for profile refreshes.
     */
    public final CoroutineDispatcher getScope() {
        return (CoroutineDispatcher) ioScope.getValue();
    }

    private final class LazyFollowingSupplier extends j_2 implements nc.a_2 {
        LazyFollowingSupplier() {
            super(0);
        }

        @Override
        public final Object x() {
            return ProfileViewModel.this.preferences.getFilters();
        }
    }
}
