/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor stores an
 * integer kind and a target object, and onClick switches on kind, casts the target to the type
 * that kind expects and runs one action on it. Kinds 0 through 14 each expect a specific target
 * type, and any other kind falls to the default branch, which treats the target as a
 * BaseFeedFragment. A kind paired with a target of the wrong type fails with ClassCastException
 * only when the view is clicked. Most branches hand off to presenters, dialogs and view models,
 * while the experimental settings branch writes preferences synchronously and then restarts the
 * process.
 */
package app.compose;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.chip.Chip;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.solvonex.mowen.albatross.Albatross;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.client.AlbatrossClient;
import com.solvonex.mowen.albatross.media.MediaActivity;
import com.solvonex.mowen.albatross.poll.PollData;
import com.solvonex.mowen.albatross.poll.PollOption;
import com.solvonex.mowen.albatross.stats.ViewStatsActivity;
import com.twitter.sdk.android.tweetui.internal.VideoControlView;
import com.twitter.sdk.android.tweetui.internal.VideoView;

import albatross.twitterlists.AddUsersCallback;
import albatross.twitterlists.TwitterListsViewBinder;
import app.binding.BindingAdapter;
import app.binding2.ComposeImageBinding;
import app.binding2.TweetBinding;
import app.dm.ui.ChooseUsersDialog;
import app.dm.ui.DirectConversationPresenter;
import app.feed.BaseFeedFragment;
import app.poll.PollDialog;
import app.settings2.AppPreferences;
import app.settings2.CustomKeyWriterKt;
import app.settings2.CustomKeysWriterKt;
import app.settings2.CustomSecretWriterKt;
import app.settings2.ExperimentalSettingsDialog;
import app.settings2.IncludedKeysWriterKt;
import app.settings2.UserAuthWriterKt;
import app.store.ChildViews;
import app.timeline.TimelinePresenter;
import app.trends.RegionChangedHandler;
import app.tweet.ui.TweetAction;
import app.tweet.ui.TweetViewHolder;
import app.ui2.BaseActivity;
import app.util.BundleUtils;
import app.util.Pair2;
import app.analytics.AnalyticsTracker;
import com.solvonex.mowen.albatross.dms.DMViewModel;
import com.solvonex.mowen.albatross.dms.SendMessageCoroutine;
import com.solvonex.mowen.albatross.dms.DmInboxController;
import com.solvonex.mowen.albatross.dms.ConversationOpener;
import com.solvonex.mowen.albatross.trends.TrendsScreen;
import com.solvonex.mowen.albatross.twitterlists.TwitterListsViewModel;
import stats.StatsViewModel;

import java.util.ArrayList;

/**
 * Shared click listener; {@link #kind} selects the action that runs against {@link #target}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Nothing checks its range, so any value outside 0–14 runs the
     * default feed-refresh branch.
     */
    public final int kind;
    /**
     * Receiver of the action. Its runtime type must match what the branch for kind casts it to.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a mismatch between kind and target shows up
     * only on the first click.
     */
    public ClickDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // These three locals are declared once for all branches, but each is read only by the
        // branch that sets it: secret by case 7, messageEmpty by case 2 and thirdVisible by case
        // 5.
        String secret = "";
        boolean messageEmpty = true;
        boolean thirdVisible = false;
        // Copying the field into a local of the same name means every cast below works on this one
        // reference.
        Object target = this.target;
        switch (this.kind) {
            // Dismisses the dialog held by the adapter's view holder. The clicked view is not
            // consulted.
            case 0:
                ((DialogListAdapter.ViewHolder) target).dialog.dismiss();
                return;
            case 1: {
                MultiTweetDialog multiTweetDialog = (MultiTweetDialog) target;
                // Builds a MultiTweetSubmitCoroutine bound to this dialog and passes it to
                // kotlinx.coroutines.g_2.f. The branch does nothing else on the click.
                kotlinx.coroutines.g_2.f(multiTweetDialog, null, 0, new MultiTweetDialog.MultiTweetSubmitCoroutine(multiTweetDialog, null), 3);
                return;
            }
            case 2: {
                DirectConversationPresenter presenter = (DirectConversationPresenter) target;
                ComposeImageBinding composeImageBinding = presenter.binding;
                CharSequence text = composeImageBinding.textInput.getText();
                // messageEmpty turns false only for non-zero text length. For example, with an
                // empty field and no image URI, the check below fails and nothing is sent or
                // cleared.
                if (text.length() != 0) {
                    messageEmpty = false;
                }
                // Send when there is text or an attached image.
                if (!messageEmpty || composeImageBinding.mImageUri != null) {
                    EditText textInput = composeImageBinding.textInput;
                    // The message is captured as a String before the field is cleared two lines
                    // down, so clearing the input cannot change what the coroutine sends.
                    String message = textInput.getText().toString();
                    DMViewModel directMessageViewModel = presenter.viewModel;
                    // Sends on the default dispatcher inside the view model's scope. The input
                    // reset, image reset and toast that follow run right after the launch,
                    // whatever the send's outcome.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(directMessageViewModel), kotlinx.coroutines.Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SendMessageCoroutine(directMessageViewModel, message, null));
                    textInput.setText("");
                    composeImageBinding.setImageUri(null);
                    Toast.makeText(presenter.context, R.string.status_message_sent, 0).show();
                    return;
                }
                return;
            }
            case 3: {
                DmInboxController controller = (DmInboxController) target;
                // Opens a user picker over the controller's activity. The picked users go to a
                // ConversationOpener built around the same controller.
                new DmInboxController.UserPickerDialog(controller.activity, new ConversationOpener(controller)).dialog.show();
                return;
            }
            case 4: {
                MediaActivity ai = (MediaActivity) target;
                // Closes the media screen, letting the framework play any return transition before
                // the activity finishes.
                ai.finishAfterTransition();
                return;
            }
            case 5: {
                PollDialog pollDialog = (PollDialog) target;
                CharSequence firstText = pollDialog.binding.firstOptionField.getText();
                // A null field text becomes a null Boolean here. The second field is read only
                // when the first check returned true, so a false from either one stops submission
                // with the toast below.
                boolean isTrue = kotlinx.coroutines.d0_2.u(firstText != null ? Boolean.valueOf(firstText.length() > 0) : null);
                if (isTrue) {
                    CharSequence secondText = pollDialog.binding.secondOptionField.getText();
                    isTrue = kotlinx.coroutines.d0_2.u(secondText != null ? Boolean.valueOf(secondText.length() > 0) : null);
                }
                if (!isTrue) {
                    Toast.makeText(pollDialog.m(), R.string.error_need_poll_options, 1).show();
                    return;
                }
                // Options are numbered 0 to 3 in display order. The first two are always added
                // once the check above passes.
                ArrayList<PollOption> options = new ArrayList<>();
                options.add(new PollOption(0, String.valueOf(pollDialog.binding.firstOptionField.getText()), false, 0, 0));
                options.add(new PollOption(1, String.valueOf(pollDialog.binding.secondOptionField.getText()), false, 0, 0));
                // Visibility 0 is View.VISIBLE. The fourth option is looked at only inside the
                // third's block, so a visible fourth row under a hidden third row is dropped. For
                // example, with the third row visible and the fourth gone, exactly three options
                // are submitted.
                if (pollDialog.binding.thirdOptionLayout.getVisibility() == 0) {
                    thirdVisible = true;
                }
                if (thirdVisible) {
                    options.add(new PollOption(2, String.valueOf(pollDialog.binding.thirdOptionField.getText()), false, 0, 0));
                    if (pollDialog.binding.fourthOptionLayout.getVisibility() == 0) {
                        options.add(new PollOption(3, String.valueOf(pollDialog.binding.fourthOptionField.getText()), false, 0, 0));
                    }
                }
                // The listener receives the poll before the dialog closes.
                pollDialog.listener.onSubmit(new PollData(0L, options, true));
                pollDialog.closeDialog();
                return;
            }
            // Pops the top entry of the activity's fragment back stack. FragmentManager runs this
            // pop asynchronously.
            case 6:
                ((BaseActivity) target).getSupportFragmentManager().popBackStack();
                return;
            // Every preference write in this branch goes through runBlocking on the click thread,
            // so each write finishes before the next one starts. An InterruptedException from any
            // of them is rethrown as IllegalStateException.
            case 7: try {
                ExperimentalSettingsDialog settingsDialog = (ExperimentalSettingsDialog) target;
                AppPreferences settings = null;
                String includedKeys = null;
                boolean customKeysSaved = false;
                // Custom keys with both fields filled store the custom flag and key and remember
                // the notes text as the secret. Custom with either field empty, and the three
                // preset buttons, fall through to the clearing path. The preset buttons also
                // record an included-keys label. With no recognised button checked, settings stays
                // null and no preference is written, but the reset and restart below still run.
                switch (settingsDialog.binding.radioGroup.getCheckedRadioButtonId()) {
                    case R.id.keys_custom:
                        if (String.valueOf(settingsDialog.binding.inputField.getText()).length() > 0
                                && String.valueOf(settingsDialog.binding.notesField.getText()).length() > 0) {
                            settings = settingsDialog.getSettings();
                            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> CustomKeysWriterKt.CustomKeysWriter(settingsDialog.getSettings(), true, continuation));
                            String key = String.valueOf(settingsDialog.binding.inputField.getText());
                            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> CustomKeyWriterKt.CustomKeyWriter(settingsDialog.getSettings(), key, continuation));
                            secret = String.valueOf(settingsDialog.binding.notesField.getText());
                            customKeysSaved = true;
                        } else {
                            settings = settingsDialog.getSettings();
                        }
                        break;
                    case R.id.keys_default:
                        settings = settingsDialog.getSettings();
                        includedKeys = "Default";
                        break;
                    case R.id.keys_secondary:
                        settings = settingsDialog.getSettings();
                        includedKeys = "Secondary";
                        break;
                    case R.id.keys_tertiary:
                        settings = settingsDialog.getSettings();
                        includedKeys = "Tertiary";
                        break;
                    default:
                        break;
                }
                // A non-null settings here only marks that a recognised button was checked. The
                // writes re-fetch preferences from the dialog.
                if (settings != null) {
                    if (includedKeys != null) {
                        final String keys = includedKeys;
                        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> IncludedKeysWriterKt.includedKeysWriter(settingsDialog.getSettings(), keys, continuation));
                    }
                    // Incomplete or non-custom selection clears the custom key.
                    if (!customKeysSaved) {
                        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> CustomKeysWriterKt.CustomKeysWriter(settingsDialog.getSettings(), false, continuation));
                        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> CustomKeyWriterKt.CustomKeyWriter(settingsDialog.getSettings(), "", continuation));
                    }
                    // The secret is written for every recognised selection. It holds the notes
                    // text only on the saved-custom path.
                    final String customSecret = secret;
                    kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> CustomSecretWriterKt.CustomSecretWriter(settingsDialog.getSettings(), customSecret, continuation));
                }
                // This teardown runs for every selection: reset, client close, dismissal and
                // clearing the user-auth flag, in that order, before the restart.
                Albatross.Companion.reset(settingsDialog.requireContext());
                AlbatrossClient.close();
                settingsDialog.dismiss();
                AppPreferences preferences = settingsDialog.getSettings();
                kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> UserAuthWriterKt.UserAuthWriter(preferences, false, continuation));
                // Restart the app through its default launcher activity.
                Context applicationContext = settingsDialog.requireContext().getApplicationContext();
                Intent[] intentArr = new Intent[1];
                Intent intent = new Intent("android.intent.action.MAIN", null);
                intent.addFlags(268468224);
                intent.addCategory("android.intent.category.DEFAULT");
                String packageName = applicationContext.getPackageName();
                // Queries activities that answer MAIN with the DEFAULT category. The first result
                // from this app's own package is set as the intent's component and passed to
                // ProcessPhoenix.triggerRebirth, which restarts the process into it.
                for (ResolveInfo resolveInfo : applicationContext.getPackageManager().queryIntentActivities(intent, 0)) {
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    if (activityInfo.packageName.equals(packageName)) {
                        String activityName = activityInfo.name;
                        intent.setComponent(new ComponentName(packageName, activityName));
                        intentArr[0] = intent;
                        ProcessPhoenix.triggerRebirth(applicationContext, intentArr);
                        return;
                    }
                }
                // Reached only when no activity of this package matched the query above.
                throw new IllegalStateException("Unable to determine default activity for " + packageName + ". Does an activity specify the DEFAULT category in its intent filter?");
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            case 8: {
                ViewStatsActivity statsActivity = (ViewStatsActivity) target;
                // Sets period 1 and offset -1 on the binding, switches the view model to mode 2
                // and publishes its retweeters to the live data. The chip updates below then keep
                // the two chips opposite: retweets is checked, bold and uses the active icon,
                // while favorites is unchecked, plain and uses the normal icon.
                statsActivity.getBinding().setPeriodDays(1);
                statsActivity.getBinding().setOffset(-1);
                StatsViewModel value = (StatsViewModel) statsActivity.viewModel.getValue();
                value.mode = 2;
                value.liveData.setValue(value.retweeters);
                Chip chip = statsActivity.getBinding().retweetsChip;
                chip.setChecked(true);
                chip.setChipIconResource(R.drawable.ic_retweet_active);
                BindingAdapter.setBoldText(chip, true);
                Chip chip2 = statsActivity.getBinding().favoritesChip;
                chip2.setChecked(false);
                chip2.setChipIconResource(R.drawable.ic_favorite);
                BindingAdapter.setBoldText(chip2, false);
                return;
            }
            // Hands composing off to the timeline presenter.
            case 9:
                ((TimelinePresenter) target).launchCompose();
                return;
            case 10: {
                TrendsScreen trendsScreen = (TrendsScreen) target;
                // The handler wraps the trends screen and is given to the location dialog together
                // with the screen's activity and view model.
                RegionChangedHandler regionChangedHandler = new RegionChangedHandler(trendsScreen);
                new TrendsScreen.LocationDialog(trendsScreen.activity, trendsScreen.viewModel, regionChangedHandler).show();
                return;
            }
            case 11: {
                TweetViewHolder holder = (TweetViewHolder) target;
                // A null view leaves the listener uncalled.
                if (view != null) {
                    TweetBinding tweetBinding = holder.binding;
                    boolean areEqual = view.equals(tweetBinding.text);
                    TweetAction action = TweetAction.TAP;
                    View clicked = view;
                    // Taps on the tweet text count as taps on the whole tweet.
                    if (areEqual) {
                        // The listener then receives the binding root in place of the text view,
                        // along with TAP and the holder's position.
                        clicked = tweetBinding.root;
                    }
                    Integer position = holder.getPosition();
                    holder.listener.onAction(clicked, action, position);
                    return;
                }
                return;
            }
            case 12: {
                TwitterListsViewBinder binder = (TwitterListsViewBinder) target;
                BaseActivity activity = binder.activity;
                AnalyticsTracker analytics = activity.getAnalytics();
                TwitterListsViewModel list = binder.getViewModel();
                // The list id is logged as an analytics event parameter before the user chooser
                // opens. AddUsersCallback, built around the binder, receives the chooser's result.
                long listId = list.listId;
                kotlin.Pair[] pairs = new kotlin.Pair[1];
                pairs[0] = new kotlin.Pair<>("lists_view_list_id", Long.valueOf(listId));
                Bundle bundle = androidx.core.os.BundleKt.bundleOf(pairs);
                analytics.firebase.logEvent("lists_view_add_users", bundle);
                new ChooseUsersDialog(activity, list.listId, new AddUsersCallback(binder)).dialog.show();
                return;
            }
            case 13: {
                View view2 = ((com.twitter.sdk.android.tweetui.a_2) target).d;
                // Flips the target's view between VISIBLE (0) and GONE (8). Any other state, such
                // as INVISIBLE, becomes VISIBLE.
                view2.setVisibility(view2.getVisibility() == 0 ? 8 : 0);
                return;
            }
            case 14: {
                VideoControlView controlView = (VideoControlView) target;
                // The boolean returned by b() chooses between calling d() and f() on the same
                // VideoView. controlView.b() runs afterwards in both cases.
                if (((VideoView) controlView.h).b()) {
                    ((VideoView) controlView.h).d();
                } else {
                    ((VideoView) controlView.h).f();
                }
                controlView.b();
                return;
            }
            default: {
                // The refresh timer is cancelled only while pendingRefresh is set, and this branch
                // does not reset the flag itself. refresh() and Y(false, false) then run
                // unconditionally, in that order.
                BaseFeedFragment fragment = (BaseFeedFragment) target;
                if (fragment.pendingRefresh) {
                    fragment.refreshTimer.cancel();
                }
                fragment.refresh();
                fragment.Y(false, false);
                return;
            }
        }
    }
}
