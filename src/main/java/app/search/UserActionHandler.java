/*
 * Handles clicks on user cards by view id. The follow id flips the user's entry in the adapter's
 * followingIds at once, launches ToggleFollowUser on the presenter's dispatcher and redraws the
 * row. Any other id opens the user's profile by screen name. The list changes before the request
 * is launched, so the card shows the new state without waiting for the request.
 */
package app.search;

import android.view.View;

import com.solvonex.mowen.albatross.R;
import com.twitter.sdk.android.core.models.User;

import follow.TimelinePresenter;
import follow.ToggleFollowUser;

import java.util.ArrayList;

public final class UserActionHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<View, Integer, kotlin.Unit> {
    public final SearchResultsAdapter resultsAdapter;
    public final TimelinePresenter userActions;

    @Override
    public final kotlin.Unit invoke(View obj, Integer obj2) {
        View view = (View) obj;
        int intValue = ((Number) obj2).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");

        SearchResultsAdapter searchResultsAdapter = this.resultsAdapter;
        // The position indexes users directly, since users fill the first positions of the list.
        User user = searchResultsAdapter.users.get(intValue);

        int id = view.getId();
        TimelinePresenter timelinePresenter = this.userActions;
        if (id != R.id.follow) {
            String str = user.screenName;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "user.screenName");
            timelinePresenter.openProfile(view, str);
        } else {
            ArrayList<Long> arrayList = searchResultsAdapter.followingIds;
            // The old state is captured before the toggle. ToggleFollowUser receives its negation,
            // which is true when the user was not followed before this click.
            final boolean contains = arrayList.contains(user.id);
            if (contains) {
                long j = user.id;
                // Removes by value through remove(Object); an int argument would remove by index
                // instead.
                arrayList.remove(Long.valueOf(j));
            } else {
                long j2 = user.id;
                arrayList.add(Long.valueOf(j2));
            }
            long id1 = user.id;
            String screenName = user.screenName;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(screenName, "user.screenName");

            kotlinx.coroutines.BuildersKt.launch(timelinePresenter, timelinePresenter.getDispatchers(), kotlinx.coroutines.CoroutineStart.DEFAULT, new
                    ToggleFollowUser(!contains, id1, timelinePresenter, screenName, null));

            // The redraw rebinds the card, which reads followingIds again and shows the flipped
            // state.
            searchResultsAdapter.notifyItemChanged(intValue);
        }
        return kotlin.Unit.INSTANCE;
    }

    public UserActionHandler(SearchResultsAdapter searchResultsAdapter, TimelinePresenter timelinePresenter) {
        super(2);
        this.resultsAdapter = searchResultsAdapter;
        this.userActions = timelinePresenter;
    }
}
