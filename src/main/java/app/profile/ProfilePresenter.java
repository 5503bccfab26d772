/*
 * Wires the profile screen's views to its view model, all in the constructor. The collapsing
 * motion layout toggles pull-to-refresh, the follow button and the followers text. Reaching the
 * end of the media list loads more posts, and the toolbar menu, refresh, banner and location text
 * get their listeners. Follow state is kept in two places, the selected tab's Relationship source
 * and the fab's tint and icon, and setFollowingStatus updates both. ProfileClickListener2 and
 * FollowConfirmListener call sendFollowRequest, which starts the toggle in the view model scope
 * and then updates the button at once.
 */
package app.profile;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.follow.Relationship;
import com.solvonex.mowen.albatross.profile.ProfileViewModel;

import app.binding2.ProfileBinding;
import app.compose.ReplyClickListener;
import app.dispatch.MultiDispatcher;
import app.handlers.MultiHandler;
import app.misc.ViewUtilsKt;
import app.ui2.BaseActivity;
import app.ui2.ScopedContext;

import kotlinx.coroutines.Dispatchers;

import java.util.List;

public class ProfilePresenter extends ScopedContext {
    public final ProfileBinding binding;
    public final ProfileViewModel viewModel;

    public ProfilePresenter(BaseActivity baseActivity, ProfileBinding profileBinding, ProfileViewModel profileViewModel) {
        super(baseActivity);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileBinding, "binding");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileViewModel, "viewModel");
        this.binding = profileBinding;
        this.viewModel = profileViewModel;
        // The motion layout may be absent from the binding; without it the transition never
        // toggles refresh, the fab or the followers text.
        MotionLayout motionLayout = profileBinding.motionLayout;
        if (motionLayout != null) {
            motionLayout.setTransitionListener(new MotionLayout.TransitionListener() {
                @Override // androidx.constraintlayout.motion.widget.MotionLayout.h_2
                public final void onTransitionStarted(MotionLayout layout, int startId, int endId) {
                }

                // Near the expanded state refreshing is allowed and the follow button shows; otherwise both are hidden
                @Override // androidx.constraintlayout.motion.widget.MotionLayout.h_2
                public final void onTransitionChange(MotionLayout layout, int startId, int endId, float progress) {
                    ProfilePresenter presenter = ProfilePresenter.this;
                    View followersText;
                    float alpha;
                    // Progress below 0.2 counts as near the start state. Example: at 0.1 with
                    // loading exactly FALSE, refresh is enabled, the fab is shown and, when the
                    // source follows the user, the followers text alpha is set to 1. At 0.5,
                    // refresh is disabled, the fab is hidden and the alpha is set to 0.
                    if (progress < 0.2) {
                        SwipeRefreshLayout refreshLayout = presenter.binding.refreshLayout;
                        if (refreshLayout != null) {
                            refreshLayout.setEnabled(true);
                        }
                        ProfileBinding currentBinding = presenter.binding;
                        // loading is compared to Boolean.FALSE, so both null and TRUE leave the
                        // fab and followers text untouched, after refresh has already been
                        // switched.
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(currentBinding.loading, Boolean.FALSE)) {
                            return;
                        }
                        currentBinding.fab.show();
                        Relationship relationship = (Relationship) presenter.viewModel.selectedTab.getValue();
                        Relationship.Source source;
                        // In this branch the followers text alpha is only ever raised; without a
                        // followed-by source it keeps whatever alpha it had before.
                        if (relationship == null || (source = relationship.getSource()) == null || !source.getFollowedBy()) {
                            return;
                        }
                        followersText = currentBinding.followersText;
                        alpha = 1.0F;
                    } else {
                        SwipeRefreshLayout refreshLayout = presenter.binding.refreshLayout;
                        if (refreshLayout != null) {
                            refreshLayout.setEnabled(false);
                        }
                        ProfileBinding currentBinding = presenter.binding;
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(currentBinding.loading, Boolean.FALSE)) {
                            return;
                        }
                        currentBinding.fab.hide();
                        followersText = currentBinding.followersText;
                        alpha = 0.0F;
                    }
                    followersText.setAlpha(alpha);
                }

                @Override // androidx.constraintlayout.motion.widget.MotionLayout.h_2
                public final void onTransitionCompleted(MotionLayout layout, int currentId) {
                }

                @Override // androidx.constraintlayout.motion.widget.MotionLayout.h_2
                public final void onTransitionTrigger(MotionLayout layout, int triggerId, boolean positive, float progress) {
                }
            });
        }
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override // androidx.recyclerview.widget.RecyclerView.q_2
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                ProfilePresenter presenter = ProfilePresenter.this;
                // A load starts only when more than 100 posts are held, the tweets tab is selected
                // and the list cannot scroll further down (direction 1). Example: 120 posts at the
                // bottom of the tweets tab launches a load, while 80 posts does nothing.
                if (((List) presenter.viewModel.posts.getValue()).size() > 100) {
                    com.google.android.material.navigation.NavigationBarView bottomNav = presenter.binding.bottomNav;
                    if (bottomNav != null && bottomNav.getSelectedItemId() == R.id.action_tweets) {
                        if (!recyclerView.canScrollVertically(1)) {
                            ProfileViewModel model = presenter.viewModel;
                            model.getClass();
                            // Runs in the view model scope on the model's own dispatcher, so it is
                            // cancelled with the view model and does not block this callback. Each
                            // qualifying scroll callback launches another load and another toast.
                            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), model.getDispatcher(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadMorePostsCoroutine(model, null));
                            // Duration 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(baseActivity, R.string.alert_tweets_loaded, 0).show();
                        }
                    }
                }
            }
        };
        profileBinding.mediaList.addOnScrollListener(scrollListener);
        Toolbar toolbar = profileBinding.toolbar;
        toolbar.inflateMenu(R.menu.menu_profile);
        Menu menu = toolbar.getMenu();
        if (menu != null) {
            int itemId;
            // On the user's own profile, block and mute are removed; on another user's profile,
            // edit profile is removed.
            if (profileViewModel.isCurrentUserProfile()) {
                menu.removeItem(R.id.action_block);
                itemId = R.id.action_mute;
            } else {
                itemId = R.id.action_edit_profile;
            }
            menu.removeItem(itemId);
        }
        toolbar.setNavigationOnClickListener(new ProfileClickListener(this, 0));
        toolbar.setOnMenuItemClickListener(new MultiDispatcher(16, this));
        SwipeRefreshLayout swipeRefreshLayout = profileBinding.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new MultiHandler(6, this, swipeRefreshLayout));
        }
        profileBinding.bannerImage.setOnClickListener(new ReplyClickListener(5, baseActivity, this));
        View locationText = profileBinding.locationText;
        if (locationText != null) {
            locationText.setOnClickListener(new ProfileClickListener2(this, 0));
        }
        // The tints are applied only from API 26 up. Item 0 reflects showReplies and item 1
        // reflects showRetweets, each taking one colour when on and another when off.
        if (Build.VERSION.SDK_INT >= 26) {
            Menu menu1 = toolbar.getMenu();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(menu1, "binding.toolbar.menu");
            // An empty menu skips tinting; the read of index 1 below relies on the inflated menu
            // still holding at least two items after the removals above.
            if (menu1.size() == 0) {
                return;
            }
            Menu menu2 = toolbar.getMenu();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(menu2, "binding.toolbar.menu");
            MenuItem item = menu2.getItem(0);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "getItem(index)");
            MenuItemCompat.setIconTintList(item, profileViewModel.showReplies ? ColorStateList.valueOf(-16711936) : ColorStateList.valueOf(-65536));
            Menu menu3 = toolbar.getMenu();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(menu3, "binding.toolbar.menu");
            MenuItem item2 = menu3.getItem(1);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item2, "getItem(index)");
            MenuItemCompat.setIconTintList(item2, profileViewModel.showRetweets ? ColorStateList.valueOf(-16711936) : ColorStateList.valueOf(-65536));
        }
    }

    /**
     * Works optimistically: the toggle coroutine is launched on the default dispatcher with the
     * current value, and the button is flipped without waiting for it. Example: following true
     * sends the request and shows the not-following state right away.
     */
    public static final void sendFollowRequest(ProfilePresenter profilePresenter, boolean following) {
        ProfileViewModel profileViewModel = profilePresenter.viewModel;
        profileViewModel.getClass();
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(profileViewModel), Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ToggleFollowingTweetsCoroutine(following, profileViewModel, null));
        profilePresenter.setFollowingStatus(!following);
    }

    public final void setFollowingStatus(boolean following) {
        // Writes the new value onto the selected tab's source object so that later clicks and
        // transitions read it; this is skipped when there is no relationship or source.
        Relationship relationship = (Relationship) this.viewModel.selectedTab.getValue();
        Relationship.Source source = null;
        if (relationship != null) {
            source = relationship.getSource();
        }
        if (source != null) {
            source.setFollowing(following);
        }
        ProfileBinding profileBinding = this.binding;
        boolean hidden = false;
        boolean notLoading = kotlin.jvm.internal.Intrinsics.areEqual(profileBinding.loading, Boolean.FALSE);
        FloatingActionButton floatingActionButton = profileBinding.fab;
        // While loading is anything but exactly FALSE, the fab is hidden and neither its tint nor
        // its icon changes.
        if (!notLoading) {
            floatingActionButton.hide();
            return;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(floatingActionButton, "setFollowingStatus$lambda$14");
        // Visibility 4 is View.INVISIBLE; the fab is shown only from that state and is left alone
        // when VISIBLE or GONE.
        if (floatingActionButton.getVisibility() == 4) {
            hidden = true;
        }
        if (hidden) {
            floatingActionButton.show();
        }
        Context context = floatingActionButton.getContext();
        // True gives colorFollowing with ic_following; false gives colorFollow with ic_person_add.
        ViewUtilsKt.setBackgroundTint(floatingActionButton, androidx.core.content.ContextCompat.getColor(context, following ? R.color.colorFollowing : R.color.colorFollow));
        floatingActionButton.setImageResource(following ? R.drawable.ic_following : R.drawable.ic_person_add);
    }
}
