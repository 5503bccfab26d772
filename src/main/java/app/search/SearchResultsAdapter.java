/*
 * Shows search results as one RecyclerView list, with all users first and then all tweets.
 * Positions below users.size() index users directly, and later positions index tweets at position
 * minus users.size(), the same offset the tweet action handler uses. A user row is type 4, a quote
 * tweet 2, a tweet with a positive sessionSuffix 3, and any other tweet 1. SearchResultsHandler
 * replaces the users and tweets lists. followingIds lives here, is toggled by UserActionHandler
 * and is read when user rows bind.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.UserCardBase;
import app.tweet.ui.QuoteTweetViewHolder;
import app.tweet.ui.ReplyTweetViewHolder;
import app.tweet.ui.TweetPresenter;
import app.tweet.ui.TweetViewHolder;
import app.ui2.BaseActivity;
import follow.TimelinePresenter;

import com.solvonex.mowen.albatross.search.SearchActivity;
import com.solvonex.mowen.albatross.tweet.Tweet;
import com.solvonex.mowen.albatross.twitter.TwitterDatabase;
import com.twitter.sdk.android.core.models.User;

import java.util.ArrayList;
import java.util.List;

import text.links.LinkTouchMovementMethod;

/**
 * The unchecked warning covers the raw List reads in binding and in the type lookup.
 */
@SuppressWarnings("unchecked")
public final class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BaseActivity activity;
    /**
     * Created when the first tweet holder is made, then shared by every tweet holder.
     */
    public final kotlin.Lazy linkMovementMethod;
    /**
     * Ids of users shown as followed; contains compares boxed Long values by equality.
     */
    public ArrayList<Long> followingIds;
    public final LayoutInflater inflater;
    public final TweetActionHandler tweetActions;
    public List<Tweet> tweets;
    public List<? extends User> users;
    public final UserActionHandler userActions;

    public SearchResultsAdapter(final SearchActivity searchActivity, TweetPresenter tweetActions) {
        super();
        // Used only by the user action handler, for opening profiles and changing follows.
        TimelinePresenter timelinePresenter = new TimelinePresenter(searchActivity, TwitterDatabase.Companion.getInstance(searchActivity));
        this.activity = searchActivity;
        this.inflater = LayoutInflater.from(searchActivity);

        // Both lists start empty, so the item count is zero until results arrive.
        this.tweets = kotlin.collections.CollectionsKt.emptyList();
        this.users = kotlin.collections.CollectionsKt.emptyList();
        this.followingIds = new ArrayList<>();

        MessageMenuItemClickListener initializer = new MessageMenuItemClickListener(this);
        this.linkMovementMethod = kotlin.LazyKt.lazy(initializer);

        this.tweetActions = new TweetActionHandler(this, tweetActions);
        this.userActions = new UserActionHandler(this, timelinePresenter);

        // The job is launched with the activity as its coroutine scope on the Default dispatcher
        // and is given this adapter.
        kotlinx.coroutines.BuildersKt.launch(searchActivity, kotlinx.coroutines.Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SearchResultsAdapterJob(this, null));
    }

    public static final class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final UserCardBase binding;
        public final kotlin.jvm.functions.Function2<View, Integer, kotlin.Unit> listener;

        public UserViewHolder(UserCardBase userCardBase, UserActionHandler userActions) {
            super(userCardBase.getRoot());
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userActions, "listener");

            this.binding = userCardBase;
            this.listener = userActions;

            // set the same Onclick to root and compartments
            View root = userCardBase.getRoot();
            // The holder is its own click listener for the card root, the profile image and the
            // follow button.
            Object viewHolder = this;
            View.OnClickListener listener = (View.OnClickListener) viewHolder;
            root.setOnClickListener(listener);
            userCardBase.profileImage.setOnClickListener(listener);
            userCardBase.followButton.setOnClickListener(listener);
        }

        @Override
        public final void onClick(View v) {
            if (v == null) return;
            // NO_POSITION means the holder is not bound to a row, for example while it is being
            // removed, so the click is dropped.
            Integer position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // The position goes to UserActionHandler, which uses it as a users index; that holds
            // because users come first.
            this.listener.invoke(v, position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (getItemViewType(i)) {
            case 1: {
                TweetViewHolder tweetViewHolder = (TweetViewHolder) holder;
                // Tweet positions are offset by the user count: with 2 users, position 5 binds
                // tweets.get(3).
                Tweet tweet = tweets.get(i - users.size());
                tweetViewHolder.bind(tweet);
                break;
            }
            case 2: {
                QuoteTweetViewHolder quoteTweetViewHolder = (QuoteTweetViewHolder) holder;
                Tweet tweet = tweets.get(i - users.size());
                quoteTweetViewHolder.bindTweet(tweet);
                break;
            }
            case 3: {
                ReplyTweetViewHolder replyTweetViewHolder = (ReplyTweetViewHolder) holder;
                Tweet tweet = tweets.get(i - users.size());
                replyTweetViewHolder.bindTweet(tweet);
                break;
            }
            case 4: {
                List res = users;
                User user = (User) res.get(i);
                // The follow state is read from followingIds on every bind, so redrawing a row
                // after a follow toggle shows the new state.
                boolean isFollowing = followingIds.contains(((User) res.get(i)).id);
                UserViewHolder userViewHolder = (UserViewHolder) holder;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "data");
                UserCardBase userCardBase = userViewHolder.binding;
                userCardBase.setUser(user);
                userCardBase.setFollowing(isFollowing);
                // Applies the data at once, so a recycled card does not show the previous user.
                userCardBase.executePendingBindings();
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (i == 1) {
            LayoutInflater layoutInflater = this.inflater;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
            // This factory takes the parent as a RecyclerView, so the cast requires this adapter
            // to be attached to one.
            return new TweetViewHolder(TweetViewHolder.Factory.INSTANCE.inflate(layoutInflater, (RecyclerView) viewGroup), (LinkTouchMovementMethod) this.linkMovementMethod.getValue(), this.tweetActions);
        } else if (i == 2) {
            LayoutInflater layoutInflater = this.inflater;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
            return new QuoteTweetViewHolder(QuoteTweetViewHolder.Inflater.inflate(layoutInflater, viewGroup), (LinkTouchMovementMethod) this.linkMovementMethod.getValue(), this.tweetActions);
        } else if (i == 3) {
            LayoutInflater layoutInflater = this.inflater;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
            return new ReplyTweetViewHolder(ReplyTweetViewHolder.Inflater.inflate(layoutInflater, viewGroup), (LinkTouchMovementMethod) this.linkMovementMethod.getValue(),  this.tweetActions);
        } else if (i == 4) {
            LayoutInflater inflater = this.inflater;
            UserCardBase inflate = UserCardBase.inflate(inflater, viewGroup);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, parent, false)");
            return new UserViewHolder(inflate, this.userActions);
        } else {
            // getItemViewType only produces types 1 to 4, and any other value is rejected here.
            String message = "Invalid view type " + i + " in search list";
            throw new IllegalArgumentException(message);
        }
    }

    @Override
    public final int getItemCount() {
        return tweets.size() + users.size();
    }

    @Override
    public final int getItemViewType(int i) {
        List users = this.users;
        if (i < users.size()) {
            return 4;
        }
        List tweets = this.tweets;
        Tweet get = (Tweet) tweets.get(i - users.size());
        // Quote is tested first, so a quote tweet with a positive sessionSuffix is still type 2. A
        // tweet that is not a quote gives 3 when sessionSuffix is 7 and 1 when it is 0.
        return get.isQuote ? 2 : get.sessionSuffix > 0L ? 3 : 1;
    }
}
