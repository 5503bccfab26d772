/*
 * Bundles many unrelated callbacks into one class. Each instance carries a kind and an owner, and
 * whichever interface method is invoked casts owner to the type that callback needs. An instance
 * therefore only works for the callback its owner matches; any other call throws
 * ClassCastException. Only then, onEvent and execute also branch on kind, and the remaining
 * methods ignore it. The three fields are final, and instances share no state beyond the owners
 * they point at.
 */
package app.handlers;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.discussion.ViewTweetActivity;
import com.solvonex.mowen.albatross.main.MainActivity;
import com.solvonex.mowen.albatross.trends.TrendsScreen;
import com.solvonex.mowen.albatross.twitterlists.ListViewFragment;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import app.binding2.ReplySheetBase;
import app.binding2.ListsScreenBase;
import app.decoration.EdgeSpacingDecoration;
import app.profile.SortDialogListener;
import app.settings2.AppPreferences;

import collections.ArrayUtils;
import components.DeferredComponent;
import crashlytics.CrashReport;
import crashlytics.ExecutorHolder;
import inject.DeferredHandler;
import inject.EmptyHandler;
import inject.Provider;
import insets.InsetsListener;
import insets.WindowInsetsInfo;
import jobs.Job;
import logging.CrashLogger;
import media.MediaLog;
import media.Numbers;
import media.ProgressHolder;
import player.PlaybackInfo;
import player.PlayerConfig;
import player.PlayerStateTracker;
import playtasks.CompleteListener;
import playtasks.PlayTask;
import seek.Seeker;
import seek.StreamInfo;
import store.EventStore;
import store.MetricsStore;
import sync.SyncGuard;
import tasks.Continuation;
import tasks.OnFailureListener;
import tasks.Task;
import tasks.TaskCompletionSource;
import text.links.LinkTouchMovementMethod;
import ui.ActionHolder;
import video.FrameReleaseHelper;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

/**
 * Shared implementation of many small callbacks; {@code kind} selects the behaviour and
 * {@code owner} holds the captured object.
 */
public final class ListenerAdapter implements
        SyncGuard.Section,
        ProgressHolder.ProgressListener,
        Seeker.TimeConverter,
        FrameReleaseHelper.DisplayHelper.Listener,
        DeferredHandler,
        Continuation,
        OnFailureListener,
        LinkTouchMovementMethod.ClickHost,
        InsetsListener,
        androidx.activity.result.b_2,
        ActionHolder.ActionCallback,
        CompleteListener,
        Toolbar.OnMenuItemClickListener,
        ActionHolder.ActionListener,
        com.wdullaer.materialdatetimepicker.time.d_2.b_2 {

    /**
     * Chooses the branch in then, onEvent and execute; values not matched there fall to each
     * method's default branch.
     */
    public final int kind;
    /**
     * Captured object; every callback method casts it to its own expected type before use.
     */
    public final Object owner;
    /** The owner as a link host reads it (Layouts.createServices builds the host on a context). */
    public final Object context;

    @Override
    public final long toTargetTime(long n) {
        // Converts n to a sample index by multiplying by sampleRate before dividing by 1,000,000,
        // which keeps precision in integer math, then clamps into 0..totalSamples-1; e.g. n=500000
        // at 48000 samples gives 24000, or totalSamples-1 if the stream is shorter.
        StreamInfo streamInfo = (StreamInfo) this.owner;
        return Numbers.clamp(n * streamInfo.sampleRate / 1000000L, 0L, streamInfo.totalSamples - 1L);
    }

    @Override
    public final Object then(Task task) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            // Kind 9 finishes a crash-report send: on success it logs, deletes the report file (a
            // failed delete only logs a warning) and yields true; on failure it logs the task's
            // exception and yields false.
            case 9: {
                boolean enqueued;
                if (task.isSuccessful()) {
                    CrashReport report = (CrashReport) task.getResult();
                    CrashLogger logger = CrashLogger.sharedInstance;
                    logger.logDebug("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId());
                    File file = report.getReportFile();
                    if (file.delete()) {
                        logger.logDebug("Deleted report file: " + file.getPath());
                    } else {
                        logger.logWarning("Crashlytics could not delete report file: " + file.getPath(), null);
                    }
                    enqueued = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                            task.getException());
                    enqueued = false;
                }
                return enqueued;
            }
            default: {
                // Any other kind mirrors the task into owner's completion source: the result on
                // success, the exception otherwise, and returns null.
                TaskCompletionSource completionSource = (TaskCompletionSource) owner;
                ExecutorService executorService = ExecutorHolder.executor;
                if (task.isSuccessful()) {
                    completionSource.setResult(task.getResult());
                } else {
                    Exception exception = task.getException();
                    // A failed task with no exception throws NullPointerException here, and the
                    // completion source is never set.
                    Objects.requireNonNull(exception);
                    completionSource.setException(exception);
                }
                return null;
            }
        }
    }

    @Override
    public final boolean onItemSelected(MenuItem menuItem) {
        ListViewFragment listViewFragment = (ListViewFragment) this.owner;
        int defaultZero = ListViewFragment.DEFAULT_ZERO;
        FloatingActionButton fab;
        int visibility;
        // Switching tabs swaps the recycler's adapter; the action button is hidden (8 is
        // View.GONE) for the posts list and shown (0 is View.VISIBLE) for users.
        switch (menuItem.getItemId()) {
            case R.id.action_tweets: {
                // Only the posts tab writes "0" into the header's tag.
                listViewFragment.getBinding2().header.setTag("0");
                ListsScreenBase binding = listViewFragment.getBinding2();
                binding.recycler.setAdapter(listViewFragment.postsAdapter);
                fab = listViewFragment.getBinding2().fab;
                visibility = 8;
                break;
            }
            case R.id.action_users: {
                ListsScreenBase binding = listViewFragment.getBinding2();
                binding.recycler.setAdapter(listViewFragment.usersAdapter);
                fab = listViewFragment.getBinding2().fab;
                visibility = 0;
                break;
            }
            // Unknown items are still reported as handled, with nothing changed.
            default:
                return true;
        }
        fab.setVisibility(visibility);
        return true;
    }

    @Override
    public final void d(Object o) {
        MainActivity mainActivity = (MainActivity) this.owner;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) o;
        int defaultValue = MainActivity.DEFAULT_VALUE;
        // Only a result whose h is -1 re-checks the home item in the navigation view; any other
        // value leaves the selection as is.
        if (result.h == -1) {
            mainActivity.getBinding().navView.setCheckedItem(R.id.action_home);
        }
    }

    @Override
    public final void onEvent(Object o) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            // Kind 4 passes the tracker's outer state to the listener; any other kind passes owner
            // itself as the PlaybackInfo.
            case 4: {
                PlayerStateTracker.Callback callback = (PlayerStateTracker.Callback) owner;
                ((PlayerConfig.PlayerStateListener) o).onStateChanged(callback.outer.state);
                return;
            }
            default: {
                PlaybackInfo playbackInfo = (PlaybackInfo) owner;
                ((PlayerConfig.PlayerStateListener) o).onPlaybackInfo(playbackInfo);
                return;
            }
        }
    }

    @Override
    public final Object execute() {
        int kind = this.kind;
        Object owner = this.owner;
        // Kinds 0 to 2 each run one store or uploader operation and return its value (null for the
        // reset); the default replays every stored job, scheduling each at attempt 1.
        switch (kind) {
            case 0:
                return ((EventStore) owner).cleanUp();
            case 1:
                ((JobUploader) owner).healthMetrics.reset();
                return null;
            case 2:
                return ((MetricsStore) owner).loadMetrics();
            default: {
                JobReplayer replayer = (JobReplayer) owner;
                for (Job job : replayer.eventStore.loadJobs()) {
                    replayer.workScheduler.schedule(job, 1);
                }
                return null;
            }
        }
    }

    @Override
    public final WindowInsetsInfo onApplyWindowInsets(View view, WindowInsetsInfo insets) {
        ViewTweetActivity activity = (ViewTweetActivity) this.owner;
        int defaultValue = ViewTweetActivity.DEFAULT_VALUE;
        // Checking against 2 decorations keeps repeated inset passes from stacking a new spacing
        // decoration each time; the spacing uses the top value of getInsets(7).
        if (activity.getBinding().recycler.getItemDecorationCount() < 2) {
            ReplySheetBase binding = activity.getBinding();
            EdgeSpacingDecoration decoration = new EdgeSpacingDecoration(insets.getInsets(7).top);
            binding.recycler.addItemDecoration(decoration);
        }
        return insets;
    }

    @Override
    public final boolean i(int i) {
        com.wdullaer.materialdatetimepicker.time.d_2 radialPickerLayout = (com.wdullaer.materialdatetimepicker.time.d_2) this.owner;
        com.wdullaer.materialdatetimepicker.time.g_2 current;
        com.wdullaer.materialdatetimepicker.time.g_2 candidate = new com.wdullaer.materialdatetimepicker.time.g_2(i,
                (current = radialPickerLayout.A).v, current.w);
        // The candidate is built from i plus the current value's v and w. When B is false, am/pm 1
        // moves an hour below 12 up by 12 (3 becomes 15), and am/pm 0 moves an hour of 12 or more
        // down (14 becomes 2). When B is true the hour is left as given.
        if (!radialPickerLayout.B && radialPickerLayout.getIsCurrentlyAmOrPm() == 1) {
            int hour = candidate.h;
            if (hour < 12) {
                candidate.h = (hour + 12) % 24;
            }
        }
        if (!radialPickerLayout.B && radialPickerLayout.getIsCurrentlyAmOrPm() == 0) {
            int hour = candidate.h;
            if (hour >= 12) {
                candidate.h = hour % 12;
            }
        }
        com.wdullaer.materialdatetimepicker.time.f_2 picker =
                (com.wdullaer.materialdatetimepicker.time.f_2) radialPickerLayout.x;
        // Returns the negation of q1.P for the candidate, passing SECOND when h1 is set, else
        // MINUTE when i1 is set, else HOUR.
        return !picker.q1.P(candidate, 0,
                picker.h1 ? com.wdullaer.materialdatetimepicker.time.g_2.b_2.SECOND
                : picker.i1 ? com.wdullaer.materialdatetimepicker.time.g_2.b_2.MINUTE
                : com.wdullaer.materialdatetimepicker.time.g_2.b_2.HOUR);
    }

    @Override
    public final void onComplete(PlayTask task) {
        AppPreferences appPreferences = (AppPreferences) this.owner;
        // Only a successful task sets feedbackCount to 1000, and apply() writes it asynchronously;
        // a failed task leaves preferences untouched.
        if (task.isSuccessful()) {
            SharedPreferences preferences = appPreferences.getPreferences();
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt("feedbackCount", 1000);
            edit.apply();
        }
    }

    @Override
    public final void handle(Provider provider) {
        DeferredComponent component = (DeferredComponent) this.owner;
        // Holding the component's monitor makes the EmptyHandler check and the pending add one
        // step with respect to other code synchronized on the component.
        synchronized (component) {
            if (component.handler instanceof EmptyHandler) {
                component.pending.add(provider);
            }
            // The provider is passed to the current handler in every case, including after it was
            // queued.
            component.handler.handle(provider);
        }
    }

    public final void onDisplayChanged(Display display) {
        FrameReleaseHelper helper = (FrameReleaseHelper) this.owner;
        long l;
        if (display != null) {
            // The refresh period is one second in nanoseconds divided by the refresh rate, and the
            // release offset is 80% of it; at 60 Hz that gives 16,666,666 ns and 13,333,332 ns.
            l = (helper.refreshPeriodNs = (long) (1.0E9 / display.getRefreshRate())) * 80L / 100L;
        } else {
            MediaLog.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display, both fields get the same negative constant.
            l = -9223372036854775807L;
            helper.refreshPeriodNs = -9223372036854775807L;
        }
        helper.releaseOffsetNs = l;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        TrendsScreen trendsScreen = (TrendsScreen) this.owner;
        boolean handled;
        if (menuItem.getItemId() == R.id.action_sort) {
            String[] array = { "Default", "Most Tweets", "Least Tweets" };
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(trendsScreen.context);
            builder.setTitle(R.string.title_trend_sort);
            CharSequence[] items = (CharSequence[]) array;
            String s = ((AppPreferences) trendsScreen.modelLazy.getValue()).getPreferences().getString("trendSort", "Default");
            // indexOf yields -1 when the stored sort is not one of the three labels, which leaves
            // no option checked; a null stored value is treated as "Default".
            int checked = kotlin.collections.ArraysKt.indexOf(array, s != null ? s : "Default");
            handled = true;
            // The dialog's selection is handled by SortDialogListener, which receives the same
            // label array.
            SortDialogListener listener = new SortDialogListener(trendsScreen, array, 1);
            builder.setSingleChoiceItems(items, checked, listener);
            builder.show();
        } else {
            handled = false;
        }
        // Only the sort item counts as handled; every other item returns false.
        return handled;
    }

    public ListenerAdapter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        // context is the same reference as owner.
        this.context = owner;
    }

    @Override
    public final void onFailure(Exception ex) {
        RemoteConfigManager.b((RemoteConfigManager) this.owner, ex);
    }
}
