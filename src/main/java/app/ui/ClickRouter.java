/*
 * Serves as one click listener for many screens. The constructor stores an integer kind and a
 * target object. onClick switches on kind, casts target to the type that case expects and runs
 * that screen's action. Kinds 1 through 11 each expect their own type, and any other kind goes to
 * the video case. A mismatched kind and target is only detected as a ClassCastException when the
 * view is clicked.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.d_2;
import androidx.databinding.ViewDataBinding;
import androidx.datastore.preferences.protobuf.g_2;

import banner.BannerViewHolder;

import com.google.android.material.chip.Chip;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.dms.DMViewModel;
import com.solvonex.mowen.albatross.filter.FilterActivity;
import com.solvonex.mowen.albatross.multiaccount.MultiAccountView;
import com.solvonex.mowen.albatross.premium.PremiumShowcaseDialogFragment;
import app.misc.ActionClickListener;
import androidx.appcompat.app.AlertDialog;
import com.solvonex.mowen.albatross.stats.ViewStatsActivity;
import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.tweetcomposer.ComposerView;
import com.twitter.sdk.android.tweetui.internal.VideoView;

import compose.ThreadFragment;
import compose.ThreadItemAdapter;

import core.AccountHelper;
import core.DialogClickHandler;

import databinding.BannerBinding;
import app.binding2.UserSwitchBinding;
import databinding.PollDialogBinding;
import app.binding2.TweetItemBinding2;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import app.dm.ui.DirectConversationPresenter;
import app.dm.ui.AttachmentResultHandler;

import oc.i_2;

import poll.PollOptionsDialog;

import runnables.BindingAction;

import stats.StatsViewModel;

import app.tweet.ui.TweetAction;
import app.tweet.ui.QuoteTweetViewHolder;

import util.ChipUtils;

import y1.q_2;

public final class ClickRouter implements View.OnClickListener {
    /**
     * Chooses the switch case, so it must agree with the runtime type of target.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 1: {
                ThreadFragment fragment = (ThreadFragment) target;
                i_2.e("this$0", fragment);
                ThreadFragment.ThreadAdapter adapter = (ThreadFragment.ThreadAdapter) fragment.adapter.getValue();
                // The new item starts with the signed-in user's handle followed by a space, and
                // its index is the list size before adding. For example, with two items the new
                // one gets index 2.
                adapter.items.add(new ThreadFragment.ThreadItem("@" + AccountHelper.client.screenName + " ", adapter.items.size()));
                adapter.setItems(adapter.items);
                adapter.d();
                return;
            }
            case 2: {
                ThreadItemAdapter.ItemViewHolder holder = (ThreadItemAdapter.ItemViewHolder) target;
                i_2.e("this$0", holder);
                // Passes c() minus one to the listener, so a c() of 3 removes entry 2.
                Integer num = Integer.valueOf(holder.c() - 1);
                holder.listener.onRemove(num);
                return;
            }
            case 3: {
                DirectConversationPresenter composer = (DirectConversationPresenter) target;
                i_2.e("this$0", composer);
                DMViewModel draft = composer.viewModel;
                // The same button toggles. With no pending media it asks for storage permissions
                // and attaches a result handler. With media already chosen it drops the media and
                // clears the image preview.
                if (draft.pendingMedia == null) {
                    app.misc.LinkUtils.storagePermissions(composer.activity).listener = new AttachmentResultHandler(composer);
                } else {
                    draft.pendingMedia = null;
                    composer.binding.setImageUri(null);
                }
                return;
            }
            case 4: {
                FilterActivity filterActivity = (FilterActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterActivity, "this$0");
                // The OK button hands the typed text and the activity to ActionClickListener kind
                // 1, and Cancel has no listener, so it only closes the dialog.
                EditText editText = new EditText(filterActivity);
                editText.setHint(filterActivity.getString(R.string.hint_filter));
                AlertDialog.Builder builder = new AlertDialog.Builder(filterActivity);
                builder.setTitle(R.string.title_new_filter);
                builder.setView(editText).setPositiveButton(R.string.action_okay, new ActionClickListener(1, editText, filterActivity)).setNegativeButton(android.R.string.cancel, null).show();
                return;
            }
            case 5: {
                BannerViewHolder holder = (BannerViewHolder) target;
                i_2.e("this$0", holder);
                BannerBinding binding = holder.binding;
                q_2.a(binding.container, null);
                View close = binding.close;
                i_2.d("binding.close", close);
                // The value 8 is View.GONE, so both the close button and the banner are removed
                // from layout.
                close.setVisibility(8);
                View banner = binding.banner;
                i_2.d("binding.banner", banner);
                banner.setVisibility(8);
                return;
            }
            case 6: {
                MultiAccountView multiAccountView = (MultiAccountView) target;
                app.misc.LinkUtils.client.getClass();
                SessionManager<TwitterSession> sessionManager = TwitterCore.getInstance().getSessionManager();
                Session activeSession = sessionManager.getActiveSession();
                Map<Long, TwitterSession> sessionMap = sessionManager.getSessionMap();
                // Switching needs a second account, so with one session or none the handler throws
                // instead of proceeding.
                if (sessionMap.size() > 1) {
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    for (Map.Entry<Long, TwitterSession> next : sessionMap.entrySet()) {
                        Long key = next.getKey();
                        // Keeps every session except the active one, and entries with a null key
                        // are kept too.
                        if (key == null || key.longValue() != activeSession.getId()) {
                            linkedHashMap.put(next.getKey(), next.getValue());
                        }
                    }
                    // Takes the first remaining session in the map's iteration order, which the
                    // LinkedHashMap preserves. That session is then cleared, not the active one.
                    Object otherId = ((kotlin.Pair) MapsKt.toList(linkedHashMap).get(0)).getFirst();
                    i_2.d("sessions.filter { it.key\u2026nt.id }.toList()[0].first", otherId);
                    sessionManager.clearSession(((Number) otherId).longValue());
                    UserSwitchBinding binding = multiAccountView.binding;
                    if (binding != null) {
                        ViewDataBinding viewDataBinding = binding.otherUser;
                        // Posts BindingAction kind 12 to the other user's view so it runs on a
                        // later pass of the UI thread, after the session change.
                        viewDataBinding.getRoot().post(new BindingAction(12, viewDataBinding, multiAccountView));
                        return;
                    } else {
                        // With no binding this path ends in throw null, so the view is never
                        // updated without it.
                        i_2.k("binding");
                        throw null;
                    }
                } else {
                    throw new IllegalStateException("Can only get ID when there are two accounts");
                }
            }
            case 7: {
                PollOptionsDialog pollOptionsDialog = (PollOptionsDialog) target;
                i_2.e("this$0", pollOptionsDialog);
                PollDialogBinding binding = pollOptionsDialog.binding;
                if (binding != null) {
                    View thirdOption = binding.fieldThirdOption;
                    i_2.d("binding.fieldThirdOption", thirdOption);
                    // Options appear in order. The first click reveals the third field if it is
                    // GONE, and a later click reveals the fourth.
                    if (thirdOption.getVisibility() == 8) {
                        PollDialogBinding binding2 = pollOptionsDialog.binding;
                        if (binding2 != null) {
                            View thirdOption2 = binding2.fieldThirdOption;
                            i_2.d("binding.fieldThirdOption", thirdOption2);
                            thirdOption2.setVisibility(0);
                            return;
                        }
                        i_2.k("binding");
                        throw null;
                    }
                    PollDialogBinding binding3 = pollOptionsDialog.binding;
                    if (binding3 != null) {
                        View fourthOption = binding3.fieldFourthOption;
                        i_2.d("binding.fieldFourthOption", fourthOption);
                        // The double negation means the fourth field is still GONE.
                        if (!(fourthOption.getVisibility() != 8)) {
                            PollDialogBinding binding4 = pollOptionsDialog.binding;
                            if (binding4 != null) {
                                View fourthOption2 = binding4.fieldFourthOption;
                                i_2.d("binding.fieldFourthOption", fourthOption2);
                                fourthOption2.setVisibility(0);
                                i_2.d("addOption", v);
                                // The clicked add button hides itself once the fourth field shows,
                                // so at most four options can exist.
                                v.setVisibility(8);
                                return;
                            }
                            i_2.k("binding");
                            throw null;
                        }
                        // With both extra fields already visible, the click does nothing.
                        return;
                    }
                    i_2.k("binding");
                    throw null;
                }
                i_2.k("binding");
                throw null;
            }
            case 8: {
                PremiumShowcaseDialogFragment premiumFragment = (PremiumShowcaseDialogFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(premiumFragment, "this$0");
                // Runs the fragment's modelProvider function with no arguments.
                premiumFragment.modelProvider.invoke();
                return;
            }
            case 9: {
                ViewStatsActivity viewStatsActivity = (ViewStatsActivity) target;
                i_2.e("this$0", viewStatsActivity);
                // Resets the binding's selection to index 0 and its highlight to -1 before
                // switching the data source.
                viewStatsActivity.getBinding().setSelectedIndex(0);
                viewStatsActivity.getBinding().setHighlight(-1);
                StatsViewModel viewModel = (StatsViewModel) viewStatsActivity.viewModel.getValue();
                viewModel.getClass();
                g_2.d("value", 1);
                // Mode 1 goes with publishing the likes list, so observers of liveData receive
                // that list.
                viewModel.mode = 1;
                viewModel.liveData.setValue(viewModel.likes);
                // The favorites chip becomes checked, active and bold while the retweets chip is
                // unchecked and plain, so only one chip looks selected.
                Chip chipFavorites = viewStatsActivity.getBinding().chipFavorites;
                chipFavorites.setChecked(true);
                chipFavorites.setChipIconResource(R.drawable.ic_favorite_active);
                ChipUtils.setBoldText(chipFavorites, true);
                Chip chipRetweets = viewStatsActivity.getBinding().chipRetweets;
                chipRetweets.setChecked(false);
                chipRetweets.setChipIconResource(R.drawable.ic_retweet);
                ChipUtils.setBoldText(chipRetweets, false);
                return;
            }
            case 10: {
                QuoteTweetViewHolder holder = (QuoteTweetViewHolder) target;
                i_2.e("this$0", holder);
                // Ignores null views and a position of -1, which is RecyclerView's NO_POSITION
                // while the holder is not bound.
                if (v != null && holder.getBindingAdapterPosition() != -1) {
                    TweetItemBinding2 binding = holder.binding;
                    boolean tappedName = i_2.a(v, binding.userName);
                    TweetAction action = TweetAction.TAP;
                    // A tap on the user name is reported as the whole row and a tap on the handle
                    // as the tweet container. Any other view is reported as itself, and the action
                    // is always TAP.
                    if (tappedName) {
                        v = binding.getRoot();
                        i_2.d("binding.root", v);
                    } else if (i_2.a(v, binding.handle)) {
                        v = binding.tweetContainer;
                        i_2.d("binding.inner", v);
                    }
                    Integer position = Integer.valueOf(holder.getBindingAdapterPosition());
                    // The position is read again here, so the callback gets the holder's current
                    // binding position.
                    holder.onAction.invoke(v, action, position);
                }
                return;
            }
            case 11: {
                ComposerView composerView = (ComposerView) target;
                com.twitter.sdk.android.tweetcomposer.a_2.a_3 callbacks = composerView.D;
                // The text is read at click time and handed to the composer's D callback.
                String tweetText = composerView.getTweetText();
                ((com.twitter.sdk.android.tweetcomposer.a_2.b_2) callbacks).a(tweetText);
                return;
            }
            default: {
                VideoView videoView = ((com.twitter.sdk.android.tweetui.a_2) target).a;
                // Chooses between d() and f() based on what b() returns, so repeated clicks
                // alternate the call made on the video view.
                if (videoView.b()) {
                    videoView.d();
                } else {
                    videoView.f();
                }
                return;
            }
        }
    }

    /**
     * Nothing here checks that kind matches the type of target.
     */
    public ClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
