/*
 * Holds the profile screen's state as state flows: the shown user, two tweet lists and a selected
 * relationship, plus reply and retweet flags read from AppPreferences. Several fields are second
 * names for the same flow object. The nested factories build the view model from a BaseActivity's
 * TwitterDatabase instance and preferences. Two lazily resolved dispatchers serve coroutine work,
 * and currentTag records which profile was last requested.
 */
package com.solvonex.mowen.albatross.profile;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.misc.LinkUtils;
import app.settings2.AppPreferences;
import app.ui2.BaseActivity;
import app.ui2.ViewModelBase;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.solvonex.mowen.albatross.twitter.TwitterDatabase;
import com.twitter.sdk.android.core.models.User;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ProfileViewModel extends ViewModelBase {
    public final MutableStateFlow<User> currentUser;
    /** The profile's user under the name the followers link reads. */
    public final MutableStateFlow<User> user;
    public final TwitterDatabase database;
    public boolean hasSession;
    public long lastUpdated;
    public final Lazy<CoroutineDispatcher> ioScope;
    public final Lazy<CoroutineDispatcher> defaultScope;
    public String pendingTag;
    public final AppPreferences preferences;
    public final Lazy<List<com.solvonex.mowen.albatross.filter.TweetFilter>> profileTabs;

    public boolean showReplies;
    public boolean showRetweets;
    public final MutableStateFlow<List<com.solvonex.mowen.albatross.tweet.Tweet>> tweets;
    public final MutableStateFlow<List<com.solvonex.mowen.albatross.tweet.Tweet>> posts;
    public final MutableStateFlow<com.solvonex.mowen.albatross.follow.Relationship> selectedTab;
    /** The tweets tab's and the likes tab's lists under the names the tab switch reads. */
    public final MutableStateFlow<List<com.solvonex.mowen.albatross.tweet.Tweet>> tweetsState;
    public final MutableStateFlow<List<com.solvonex.mowen.albatross.tweet.Tweet>> likesState;
    public String currentTag;

    /**
     * Builds the view model from a BaseActivity; ProfileFragment returns one from
     * getDefaultViewModelProviderFactory.
     */
    public static final class ProfileViewModelFactory implements ViewModelProvider.Factory {
        public final BaseActivity context;

        public ProfileViewModelFactory(BaseActivity activity) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "context");
            this.context = activity;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> cls) {
            BaseActivity activity = this.context;
            return (T) new ProfileViewModel(TwitterDatabase.Companion.getInstance(activity), activity.getAppPreferences());
        }
    }

    public ProfileViewModel(TwitterDatabase twitterDatabase, AppPreferences appPreferences) {
        this.database = twitterDatabase;
        this.preferences = appPreferences;

        this.currentUser = StateFlowKt.MutableStateFlow(null);
        // user is the same flow object as currentUser, so both names always hold the same value.
        this.user = currentUser;

        this.posts = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());

        this.tweets = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());

        this.selectedTab = StateFlowKt.MutableStateFlow(null);
        // tweetsState shares the posts flow and likesState shares the tweets flow, so a value set
        // through either name is read through the other.
        this.tweetsState = posts;
        this.likesState = tweets;
        this.pendingTag = "";
        // Filters are read from preferences on the first access through profileTabs, getFilters()
        // or getProfileTabs, then cached by the lazy.
        this.profileTabs = LazyKt.lazy(new LazyFollowingSupplier());
        // This starting value means the first inflateBinding with any other tag, including the
        // empty fallback, launches a refresh.
        this.currentTag = "Not Set";
        // ioScope resolves to Dispatchers.Default through SharedJobProvider, and defaultScope
        // resolves to Dispatchers.IO through SharedDispatcherProvider. getScope() returns the
        // first and getDispatcher() the second.
        this.ioScope = LazyKt.lazy(SharedJobProvider.INSTANCE);
        this.defaultScope = LazyKt.lazy(SharedDispatcherProvider.INSTANCE);
        // hasSession and showReplies are both set from the include-reply preference, and
        // showRetweets from the include-retweet preference. Each is read only once, here.
        this.hasSession = appPreferences.isIncludeReply();
        this.showReplies = appPreferences.isIncludeReply();
        this.showRetweets = appPreferences.isIncludeRetweet();
    }

    /** The Factory name ProfileActivity uses for the factory. */
    public static final class Factory implements ViewModelProvider.Factory {
        public final ProfileViewModelFactory factory;

        public Factory(BaseActivity activity) {
            this.factory = new ProfileViewModelFactory(activity);
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> cls) {
            return factory.create(cls);
        }
    }

    /** The filters under the name the load-more task reads. */
    public final Lazy<List<com.solvonex.mowen.albatross.filter.TweetFilter>> getFilters() {
        return profileTabs;
    }

    public final CoroutineDispatcher getDispatcher() {
        return defaultScope.getValue();
    }

    public static final List getProfileTabs(ProfileViewModel viewModel) {
        return (List) viewModel.profileTabs.getValue();
    }

    public final boolean isCurrentUserProfile() {
        // When no user is loaded yet, the screen name compared is null, which matches only if the
        // client's screen name is also null.
        User user = (User) this.currentUser.getValue();
        return kotlin.jvm.internal.Intrinsics.areEqual(user != null ? user.screenName : null, LinkUtils.client.userScreenName);
    }

    public final CoroutineDispatcher getScope() {
        return (CoroutineDispatcher) ioScope.getValue();
    }

    private final class LazyFollowingSupplier extends Lambda implements Function0 {
        LazyFollowingSupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return ProfileViewModel.this.preferences.getFilters();
        }
    }
}
