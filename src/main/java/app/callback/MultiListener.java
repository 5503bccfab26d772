/*
 * Routes callbacks from many unrelated listener interfaces through one small object that pairs an
 * integer kind with a target. Each interface method casts target to the type it expects. The three
 * methods that switch on kind (menu selection, activity results and playback events) use it to
 * choose the target type and the action. The other methods ignore kind and cast target directly.
 * Together they switch home screens and profile tabs, handle picked images and screen results,
 * forward player changes, score track matches, add inset spacing, check a picker value, feed an
 * adapter and connect analytics to crash reporting. A kind and target that do not match the
 * invoked method compile fine but throw ClassCastException when that method runs.
 */
package app.callback;

import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;

import app.analytics.AnalyticsTracker;

import async.AsyncTaskHolder;

import app.ui2.BaseActivity;
import app.ui2.BindingFragment;

import billing.BillingResponse;

import app.binding2.HomeScreenBase;
import app.binding2.ProfileBinding;
import app.binding2.ReplyListBinding;

import app.analytics.crashlytics.FirebaseAnalyticsBridge;
import app.analytics.crashlytics.TimeoutTask;

import bundle.BundleUtils;

import codec.PatternMatcher;
import codec.RegexHelper;

import kotlin.collections.CollectionsKt;
import androidx.fragment.app.FragmentTransaction;
import androidx.activity.result.ActivityResult;

import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.compose.ReplyActivity;
import com.solvonex.mowen.albatross.compose.UploadMedia;
import com.solvonex.mowen.albatross.main.MainActivity;
import com.solvonex.mowen.albatross.profile.EditProfileActivity;
import com.solvonex.mowen.albatross.profile.ProfileFragment;
import com.solvonex.mowen.albatross.thread.OrderedThreadActivity;
import com.solvonex.mowen.albatross.timeline.TimelineFragment;
import com.solvonex.mowen.albatross.tweet.Tweet;
import com.solvonex.mowen.albatross.widget.UserWidgetConfigActivity;
import com.twitter.sdk.android.tweetcomposer.internal.util.ObservableScrollView;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import connector.EventConnector;
import connector.ListenerHandle;

import crashlytics.CrashlyticsHolder;
import crashlytics.CrashlyticsListener;

import app.decoration.EdgeSpacingDecoration;

import deferred.AnalyticsEvent;
import deferred.AnalyticsHolder;

import dispatch.Dispatcher;

import events.Observer;

import handlers.Listener;

import app.main.MainController;

import com.google.android.material.navigation.NavigationBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import logging.CrashLogger;

import app.media.Media;

import mentions.MentionsFragment;

import app.profile.ProfileTabShown;

import player.MediaSourceHolder;
import player.PlaybackListenerHolder;
import player.PlayerStateTracker;
import player.TrackInfo;

import progress.Cancellable;
import progress.ProgressHolder;

import kotlin.reflect.KProperty;

import app.compose.ReplyPresenter;

import app.schedule.ScheduleListFragment;

import session.SessionHolder;

import shape.ImageHolder;
import shape.ImageRequest;
import shape.ImageTransform;

import tasks.TaskCallback;
import tasks.TaskListener;
import tasks.TaskResult;

import kotlin.text.StringsKt;

import app.trends.TrendFragment;

import tuples.Pair2;

import wrappers.LoggerWrapper;

/**
 * Implements every interface with the same two fields, so an instance handles correctly only those
 * callbacks whose casts fit its target.
 */
public final class MultiListener
        implements PlaybackListenerHolder.PlaybackListener,
        ProgressHolder.ProgressListener,
        Cancellable,
        RegexHelper.RegexListener,
        AsyncTaskHolder.AsyncTaskListener,
        SessionHolder.SessionListener,
        TrackSelectionUtil.AdaptiveTrackSelectionFactory,
        ImageHolder.ImageListener,
        AnalyticsHolder.AnalyticsListener,
        TaskListener,
        TaskCallback,
        ActivityResultCallback,
        NavigationBarView.OnItemSelectedListener,
        OnApplyWindowInsetsListener,
        androidx.lifecycle.Observer,
        ObservableScrollView.a_2,
        com.wdullaer.materialdatetimepicker.time.d_2.b_2 {
    /**
     * Chooses the branch in the switching methods; the code tests 4, 5, 16, 17 and 18, and any
     * other value takes that switch's default branch.
     */
    public final int kind;
    /**
     * The object the callback acts on or delivers. Its runtime type must match the cast in the
     * invoked method, e.g. a CountDownLatch for onResult or a RectF for transform.
     */
    public final Object target;

    public MultiListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object object) {
        // Target holds the error, so this instance hands one fixed exception to whichever observer
        // callback is passed in.
        Exception exception = (Exception) this.target;
        ((Observer.ObserverCallback) object).onError(exception);
    }

    @Override
    public final Object onResult(TaskResult taskResult) {
        // Releases one count per result, so a thread waiting on the same latch wakes once the
        // expected number of results has arrived; the returned null carries no value.
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        countDownLatch.countDown();
        return null;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Navigation bar selection reuses the menu click handling, so both report the item as
        // handled.
        return onMenuItemClick(item);
    }

    /**
     * Kind 18 swaps top-level screens for the main controller. Any other kind treats target as a
     * profile fragment and switches its list between tweets, media and likes. Both paths return
     * true, even for unknown item ids.
     */
    public final boolean onMenuItemClick(MenuItem item) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 18: {
                MainController controller = (MainController) target;
                int itemId = item.getItemId();
                FragmentActivity host = controller.host;
                HomeScreenBase homeScreen = controller.homeScreen;
                FragmentTransaction transaction;
                int containerId;
                BindingFragment fragment;
                // Mentions, scheduled and trends only set transaction, container and fragment,
                // then break to the shared replace and commit below. Messages and home return
                // early because they need extra steps.
                switch (itemId) {
                    case R.id.action_dm:
                        controller.openMessages(true);
                        return true;
                    case R.id.action_home: {
                        TimelineFragment timeline = new TimelineFragment();
                        // Links the timeline back to the controller before the commit; after the
                        // commit the controller keeps this instance in timelineFragment.
                        timeline.navigator = controller;
                        FragmentManager fragmentManager = host.getSupportFragmentManager();
                        FragmentTransaction homeTransaction = fragmentManager.beginTransaction();
                        homeTransaction.replace(homeScreen.fragmentContainer.getId(), timeline);
                        homeTransaction.commit();
                        controller.timelineFragment = timeline;
                        DrawerLayout drawer = homeScreen.drawer;
                        if (drawer != null) {
                            // Mode 0 unlocks the drawer, so it can be swiped open again on the
                            // home screen; the other destinations here leave the mode as it is.
                            drawer.setDrawerLockMode(0);
                        }
                        return true;
                    }
                    case R.id.action_mentions: {
                        FragmentManager fragmentManager = host.getSupportFragmentManager();
                        transaction = fragmentManager.beginTransaction();
                        containerId = homeScreen.fragmentContainer.getId();
                        fragment = new MentionsFragment();
                        break;
                    }
                    case R.id.action_scheduled: {
                        FragmentManager fragmentManager = host.getSupportFragmentManager();
                        transaction = fragmentManager.beginTransaction();
                        containerId = homeScreen.fragmentContainer.getId();
                        fragment = new ScheduleListFragment();
                        break;
                    }
                    case R.id.action_trends: {
                        FragmentManager fragmentManager = host.getSupportFragmentManager();
                        transaction = fragmentManager.beginTransaction();
                        containerId = homeScreen.fragmentContainer.getId();
                        fragment = new TrendFragment();
                        break;
                    }
                    // Unknown ids are reported as handled without changing the screen.
                    default:
                        return true;
                }
                // Only the three cases that break reach this point, so transaction, containerId
                // and fragment are all assigned.
                transaction.replace(containerId, fragment);
                transaction.commit();
                return true;
            }
            default: {
                ProfileFragment profile = (ProfileFragment) target;
                int itemId = item.getItemId();
                ListAdapter adapter;
                List value;
                Runnable runnable;
                // Likes is tested first and handled in the else branch. Media and tweets are
                // checked inside, and any other id goes straight to the scroll reset at the end.
                if (itemId != R.id.action_likes) {
                    if (itemId == R.id.action_media) {
                        AnalyticsTracker analytics = profile.getAnalytics();
                        Bundle bundle = Bundle.EMPTY;
                        analytics.firebase.logEvent("profile_view_media", bundle);
                        // A new two-column vertical staggered grid is built only when the media
                        // adapter is not already attached, so repeated taps on the media tab keep
                        // the existing layout manager.
                        if (!Objects.equals(profile.getBinding2().mediaList.getAdapter(), profile.mobileTabsAdapter)) {
                            ProfileBinding binding = profile.getBinding2();
                            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            KProperty<Object> property = ProfileFragment.bindingProperties[2];
                            // Stores the new grid manager in the fragment's delegated property at
                            // index 2, replacing the one held there before.
                            profile.gridLayout.setValue(profile, property, manager);
                            RecyclerView view = binding.mediaList;
                            view.setLayoutManager(manager);
                            view.setAdapter(profile.mobileTabsAdapter);
                        }
                        ListAdapter mediaAdapter = profile.mobileTabsAdapter;
                        if (mediaAdapter != null) {
                            // Reads the same tweets state that the tweets tab shows and keeps only
                            // tweets whose media string is non-empty and that are not marked
                            // hidden.
                            Iterable tweets = (Iterable) profile.getViewModel3().tweetsState.getValue();
                            ArrayList withMedia = new ArrayList<>();
                            for (Object object : tweets) {
                                Tweet tweet = (Tweet) object;
                                if (tweet.media.length() > 0 && !tweet.mediaHidden) {
                                    withMedia.add(object);
                                }
                            }
                            ArrayList mediaGroups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(withMedia, 10));
                            for (Tweet tweet : (ArrayList<Tweet>) withMedia) {
                                // entries are separated by "::", each one holds "url:;:type"
                                Iterable entries = StringsKt.split(tweet.media, new String[]{"::"}, false, 0);
                                // Each media string becomes a list of Media objects. For example
                                // "u1:;:video::u2" splits into "u1:;:video" and "u2", giving
                                // Media("video", "u1") and Media("picture", "u2"), because an
                                // entry with no type part defaults to picture.
                                ArrayList group = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
                                for (String entry : (Iterable<String>) entries) {
                                    List parts = StringsKt.split(entry, new String[]{":;:"}, false, 0);
                                    String type = (String) CollectionsKt.getOrNull(parts, 1);
                                    // parts.get(0) is always present, since splitting returns at
                                    // least one element even for an empty entry.
                                    group.add(new Media(type == null ? "picture" : type, (String) parts.get(0)));
                                }
                                mediaGroups.add(group);
                            }
                            // Flattens the per-tweet groups into one list, so the grid shows every
                            // media item in tweet order.
                            ArrayList allMedia = new ArrayList<>();
                            for (Iterable group : (ArrayList<Iterable>) mediaGroups) {
                                CollectionsKt.addAll(allMedia, group);
                            }
                            // The adapter runs this callback after it commits the new list; the
                            // tweets and likes tabs pass the same kind of callback.
                            Runnable commitCallback = new ProfileTabShown(profile);
                            mediaAdapter.submitList(allMedia, commitCallback);
                        }
                    } else if (itemId == R.id.action_tweets) {
                        AnalyticsTracker analytics = profile.getAnalytics();
                        Bundle bundle = Bundle.EMPTY;
                        analytics.firebase.logEvent("profile_view_tweets", bundle);
                        // Tweets and likes share the posts adapter and the layout manager at
                        // property index 1; they differ only in which state list is submitted.
                        RecyclerView.Adapter current = profile.getBinding2().mediaList.getAdapter();
                        if (!Objects.equals(current, profile.postsAdapter)) {
                            ProfileBinding binding = profile.getBinding2();
                            KProperty<Object> property = ProfileFragment.bindingProperties[1];
                            RecyclerView.LayoutManager manager =
                                    (RecyclerView.LayoutManager) profile.listLayout.getValue(profile, property);
                            RecyclerView view = binding.mediaList;
                            view.setLayoutManager(manager);
                            view.setAdapter(profile.postsAdapter);
                        }
                        adapter = profile.postsAdapter;
                        value = (List) profile.getViewModel3().tweetsState.getValue();
                        runnable = new ProfileTabShown(profile);
                        // Submits the view model's current tweets value unchanged; it must be a
                        // List, or the cast above fails.
                        adapter.submitList(value, runnable);
                    }
                } else {
                    AnalyticsTracker analytics = profile.getAnalytics();
                    Bundle bundle = Bundle.EMPTY;
                    analytics.firebase.logEvent("profile_view_likes", bundle);
                    RecyclerView.Adapter current = profile.getBinding2().mediaList.getAdapter();
                    if (!Objects.equals(current, profile.postsAdapter)) {
                        ProfileBinding binding = profile.getBinding2();
                        KProperty<Object> property = ProfileFragment.bindingProperties[1];
                        RecyclerView.LayoutManager manager =
                                (RecyclerView.LayoutManager) profile.listLayout.getValue(profile, property);
                        RecyclerView view = binding.mediaList;
                        view.setLayoutManager(manager);
                        view.setAdapter(profile.postsAdapter);
                    }
                    adapter = profile.postsAdapter;
                    // Likes come from a separate state but use the same posts adapter, so
                    // switching between tweets and likes replaces the adapter's list, not the
                    // adapter.
                    value = (List) profile.getViewModel3().likesState.getValue();
                    runnable = new ProfileTabShown(profile);
                    adapter.submitList(value, runnable);
                }
                // Every profile branch, including ids that match no tab, scrolls the list back to
                // the top.
                profile.getBinding2().mediaList.scrollToPosition(0);
                return true;
            }
        }
    }

    /**
     * Kind 16 adds a picked image to a reply, kind 17 returns the main screen to home, and any
     * other kind passes a picked background to the profile editor.
     */
    @Override
    public final void onActivityResult(Object object) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 16: {
                ReplyActivity activity = (ReplyActivity) target;
                ActivityResult result = (ActivityResult) object;
                Intent intent;
                Uri data;
                // Reads the returned Uri only when both the result and its intent are present;
                // otherwise data stays null.
                if (result != null && (intent = result.getData()) != null) {
                    data = intent.getData();
                } else {
                    data = null;
                }
                // -1 is RESULT_OK
                if (result.getResultCode() == -1 && data != null) {
                    ReplyPresenter presenter = activity.presenter;
                    // Wraps the Uri in a one-element list labelled image/jpeg for the view model's
                    // addMedia.
                    List list = java.util.Collections.singletonList(new UploadMedia(data, "image/jpeg"));
                    presenter.viewModel.addMedia(list);
                }
                return;
            }
            case 17: {
                MainActivity activity = (MainActivity) target;
                ActivityResult result = (ActivityResult) object;
                // Only an OK result checks the home item; any other result code leaves the
                // navigation selection unchanged.
                if (result.getResultCode() == -1) {
                    activity.getBinding().navView.setCheckedItem(R.id.action_home);
                }
                return;
            }
            default: {
                EditProfileActivity activity = (EditProfileActivity) target;
                ActivityResult result = (ActivityResult) object;
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    // Forwards the result only when the returned intent carries a data string, so
                    // an OK result with no picked item is ignored.
                    if ((intent != null ? intent.getDataString() : null) != null) {
                        activity.onBackgroundPicked(result);
                    }
                }
                return;
            }
        }
    }

    /**
     * Each kind passes a fixed value held in target to the listener given as the argument: kind 4
     * a media source, kind 5 a track list, any other kind a dispatcher.
     */
    @Override
    public final void onPlaybackEvent(Object object) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 4: {
                MediaSourceHolder source = (MediaSourceHolder) target;
                PlayerStateTracker.PlayerStateListener listener = (PlayerStateTracker.PlayerStateListener) object;
                listener.onSourceChanged(source);
                return;
            }
            case 5: {
                List list = (List) target;
                ((PlayerStateTracker.PlayerStateListener) object).onTracksChanged(list);
                return;
            }
            default: {
                Dispatcher dispatcher = (Dispatcher) target;
                ((PlayerStateTracker.PlayerStateListener) object).onDispatcherChanged(dispatcher);
                return;
            }
        }
    }

    @Override
    public final int matchScore(Object object) {
        TrackInfo trackInfo = (TrackInfo) this.target;
        PatternMatcher matcher = (PatternMatcher) object;
        // Starts at -1, so the exception path returns it. Otherwise 1 means the matcher accepts
        // the track info and 0 means it rejects it. Exceptions other than RegexException reach the
        // caller.
        int score = -1;
        try {
            score = matcher.matches(trackInfo) ? 1 : 0;
        } catch (RegexHelper.RegexException regexException) {
            // a failed check scores -1
        }
        return score;
    }

    @Override
    public final ImageRequest transform(ImageRequest request) {
        RectF bounds = (RectF) this.target;
        // Requests that are already an ImageTransform pass through. Any other request is wrapped
        // with request.size(bounds) divided by the shorter side of the bounds, e.g. a size of 50
        // in 200 by 100 bounds gives 50 / 100 = 0.5.
        return request instanceof ImageTransform ? (ImageTransform) request
                : new ImageTransform(request.size(bounds) / Math.min(bounds.width(), bounds.height()));
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        OrderedThreadActivity activity = (OrderedThreadActivity) this.target;
        // Adds spacing only while the list has fewer than two decorations. If it already had one,
        // the first inset pass brings it to two and later passes add nothing; if it had none, a
        // second pass adds another.
        if (activity.getBinding().replies.getItemDecorationCount() < 2) {
            ReplyListBinding binding = activity.getBinding();
            // 7 selects the system bar inset types
            EdgeSpacingDecoration edgeSpacingDecoration = new EdgeSpacingDecoration(insets.getInsets(7).top);
            // The decoration receives the top system bar inset, e.g. a 24 px status bar gives it
            // 24.
            binding.replies.addItemDecoration(edgeSpacingDecoration);
        }
        // Returns the insets unconsumed, so they still reach this view's children.
        return insets;
    }

    @Override
    public final boolean i(int minute) {
        com.wdullaer.materialdatetimepicker.time.d_2 layout = (com.wdullaer.materialdatetimepicker.time.d_2) this.target;
        com.wdullaer.materialdatetimepicker.time.g_2 current;
        com.wdullaer.materialdatetimepicker.time.g_2 candidate = new com.wdullaer.materialdatetimepicker.time.g_2(
                (current = layout.A).h, minute, current.w);
        com.wdullaer.materialdatetimepicker.time.f_2 controller = (com.wdullaer.materialdatetimepicker.time.f_2) layout.x;
        return !controller.q1.P(candidate, 1,
                controller.h1 ? com.wdullaer.materialdatetimepicker.time.g_2.b_2.SECOND
                : controller.i1 ? com.wdullaer.materialdatetimepicker.time.g_2.b_2.MINUTE
                : com.wdullaer.materialdatetimepicker.time.g_2.b_2.HOUR);
    }

    @Override
    public final void onChanged(Object object) {
        UserWidgetConfigActivity.UserAdapter userAdapter = (UserWidgetConfigActivity.UserAdapter) this.target;
        List list = (List) object;
        // Each emitted value replaces the adapter's list; a value that is not a List fails the
        // cast.
        userAdapter.submitList(list);
    }

    @Override
    public final void onConfigUpdate(Object object) {
        // The incoming value must be a Boolean; it goes to the static helper together with the
        // stored manager.
        RemoteConfigManager.a((RemoteConfigManager) this.target, (Boolean) object);
    }

    @Override
    public final void onConnectorAvailable(AnalyticsEvent analyticsEvent) {
        // Runs when the analytics connector becomes available. On success it builds one bridge and
        // one timeout task and installs both on the new listener and on the holder.
        CrashlyticsHolder holder = (CrashlyticsHolder) this.target;
        CrashLogger logger = CrashLogger.instance;
        logger.debug("AnalyticsConnector now available.");
        EventConnector connector = (EventConnector) analyticsEvent.get();
        LoggerWrapper loggerWrapper = new LoggerWrapper(connector);
        CrashlyticsListener crashlyticsListener = new CrashlyticsListener();
        // Registration is tried first under the "clx" origin and then under "crash". If both
        // return null, nothing is installed and only a warning is logged.
        ListenerHandle handle = connector.registerListener("clx", crashlyticsListener);
        if (handle == null) {
            // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for
            // the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null);
            }
            handle = connector.registerListener("crash", crashlyticsListener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null);
            }
        }
        if (handle != null) {
            logger.debug("Registered Firebase Analytics listener.");
            FirebaseAnalyticsBridge firebaseAnalyticsBridge = new FirebaseAnalyticsBridge();
            // The timeout task wraps the connector's logger and measures in milliseconds.
            TimeoutTask timeoutTask = new TimeoutTask(loggerWrapper, TimeUnit.MILLISECONDS);
            // Holding the holder's lock makes the receiver hookup and the four field writes appear
            // together to code that synchronizes on the same holder. setReceiver is called once
            // per stored handler in list order; an empty list calls it never.
            synchronized (holder) {
                for (Listener listener : (ArrayList<Listener>) holder.handlers) {
                    firebaseAnalyticsBridge.setReceiver(listener);
                }
                crashlyticsListener.bridge = firebaseAnalyticsBridge;
                crashlyticsListener.timeout = timeoutTask;
                holder.bridge = firebaseAnalyticsBridge;
                holder.timeout = timeoutTask;
            }
        } else {
            logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    public final void onPurchaseAcknowledged(BillingResponse response) {
        BaseActivity activity = (BaseActivity) this.target;
        AnalyticsTracker analytics = activity.getAnalytics();
        // Response code 0 counts as success; any other code logs false.
        boolean success = response.responseCode == 0;
        Pair2[] pairs = new Pair2[1];
        Boolean successValue = success;
        pairs[0] = new Pair2<>("purchase_acknowledge_success", successValue);
        // Logs one purchase_acknowledge event whose bundle holds a single boolean flag.
        Bundle bundle = BundleUtils.bundleOf(pairs);
        analytics.firebase.logEvent("purchase_acknowledge", bundle);
    }
}
