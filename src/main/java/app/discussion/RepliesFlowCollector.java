/*
 * Receives each list of reply tweets emitted for the open tweet and applies it to the discussion
 * screen. A non-null list is logged, counted in analytics and submitted to the replies adapter. A
 * non-empty list may scroll to the top, hide the loading view and add one card for each user in
 * the view model's blocked list. An empty list finishes the screen and opens the author's profile.
 * In both cases the thread button is then shown or hidden based on the selected tweet's text,
 * while a null list is only logged.
 */
package app.discussion;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.analytics.AnalyticsTracker;
import app.binding2.UserSummaryBase;
import app.listeners.IndexedClickListener;
import app.util.BundleUtils;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.discussion.ReplyViewModel;
import com.solvonex.mowen.albatross.discussion.ViewTweetActivity;
import com.solvonex.mowen.albatross.profile.ProfileActivity;
import com.solvonex.mowen.albatross.tweet.Tweet;
import com.twitter.sdk.android.core.models.User;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.Dispatchers;

public final class RepliesFlowCollector<T> implements FlowCollector {
    public final ViewTweetActivity activity;

    public RepliesFlowCollector(ViewTweetActivity viewTweetActivity) {
        this.activity = viewTweetActivity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The emitted value is cast to a list of tweets; null is tolerated and skips all UI work
        // below.
        List<Tweet> replies = (List) value;
        StringBuilder sb = new StringBuilder();
        sb.append("Trying to set the list to ");
        Integer num = null;
        if (replies != null) {
            num = new Integer(replies.size());
        }
        sb.append(num);
        sb.append(" items");
        // Logs the size, or "null" when no list arrived, at error level.
        Log.e("ERROR?", sb.toString());
        if (replies != null) {
            ViewTweetActivity viewTweetActivity = this.activity;
            AnalyticsTracker analytics = viewTweetActivity.getAnalytics();
            Bundle params = BundleUtils.bundleOf(new Pair("disc_count", Integer.valueOf(replies.size())));
            analytics.firebase.logEvent("disc_updated", params);
            ListAdapter adapter = viewTweetActivity.repliesAdapter;
            adapter.submitList(replies);
            RecyclerView.Adapter repliesAdapter = viewTweetActivity.repliesAdapter;
            // Forces every row to rebind after submitList, whatever the adapter's own diffing
            // found.
            repliesAdapter.notifyDataSetChanged();
            if (!replies.isEmpty()) {
                SharedPreferences preferences = viewTweetActivity.appPreferences().getPreferences();
                if (preferences.getBoolean("scrollTopOnRepliesLoaded", false)) {
                    viewTweetActivity.getBinding().replyList.scrollToPosition(0);
                }
                // Only real content hides the loading view: two or more replies qualify, and a
                // single reply only when its id is positive, so a one-item list whose tweet has id
                // 0 leaves loading shown and adds no cards.
                if (replies.size() > 1 || (replies.size() == 1 && replies.get(0).id > 0)) {
                    View loading = viewTweetActivity.getBinding().loading;
                    // 4 is View.INVISIBLE, so the loading view keeps its space in the layout.
                    loading.setVisibility(4);
                    Iterable iterable = (Iterable) viewTweetActivity.getViewModel().getBlockedList();
                    ViewGroup viewGroup = viewTweetActivity.getBinding().usersContainer;
                    // The user cards are added only once, while the container holds its single initial child
                    boolean addUsers = viewGroup != null && viewGroup.getChildCount() == 1;
                    if (addUsers) {
                        Iterator it = iterable.iterator();
                        while (it.hasNext()) {
                            final User user = (User) it.next();
                            LayoutInflater from = LayoutInflater.from(viewTweetActivity);
                            UserSummaryBase userSummaryBase = (UserSummaryBase) DataBindingUtil.inflate(from, R.layout.view_holder_user_extended_flat, null, false, null);
                            userSummaryBase.setUser(user);
                            final ViewTweetActivity viewTweetActivity2 = viewTweetActivity;
                            userSummaryBase.getRoot().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    // Tapping a card opens that user's profile by screen name.
                                    ProfileActivity.Launcher.start(viewTweetActivity2, user.screenName);
                                }
                            });
                            ViewGroup container = viewTweetActivity.getBinding().usersContainer;
                            if (container != null) {
                                container.addView(userSummaryBase.getRoot());
                            }
                        }
                    }
                }
            } else {
                // An empty list ends the screen: a coroutine is started on the default dispatcher,
                // then the activity finishes, shows the deleted-tweet toast and opens the author's
                // profile.
                BuildersKt.launch(viewTweetActivity, Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ToolbarClickListener(viewTweetActivity, null));
                viewTweetActivity.finish();
                Toast.makeText(viewTweetActivity, R.string.status_tweet_deleted, 0).show();
                String author = viewTweetActivity.getIntent().getStringExtra("AUTHOR");
                // The author comes from the AUTHOR intent extra; when it is absent an empty screen
                // name is passed.
                ProfileActivity.Launcher.start(viewTweetActivity, author == null ? "" : author);
            }
            // The thread check runs for every non-null list, empty or not.
            ReplyViewModel viewModel = viewTweetActivity.getViewModel();
            // A numbering such as "1/4" in the tweet text marks it as part of a thread
            Pattern compile = Pattern.compile("\\d+\\s?/\\s?[0-9x]+");
            Tweet tweet = (Tweet) viewModel.getSelectedTweet().getValue();
            String str = tweet == null ? null : tweet.text;
            if (str == null) {
                str = "";
            }
            // For example "Part 2/5" and "1 / x" both match and show the button, while "2 of 5"
            // does not and hides it.
            if (compile.matcher(str).find()) {
                View view = viewTweetActivity.getBinding().threadButton;
                if (view != null) {
                    // 0 is View.VISIBLE; the click listener is set again each time a matching list
                    // arrives.
                    view.setVisibility(0);
                    view.setOnClickListener(new IndexedClickListener(6, viewTweetActivity));
                }
            } else {
                View view2 = viewTweetActivity.getBinding().threadButton;
                if (view2 != null) {
                    // 8 is View.GONE, so the hidden button takes no space in the layout.
                    view2.setVisibility(8);
                }
            }
        }
        // Returns Unit normally whether or not a list arrived, so later emissions are still
        // delivered.
        return Unit.INSTANCE;
    }
}
