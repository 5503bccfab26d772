/*
 * Gives typed access to a user profile screen's views, along with two binding variables, loading
 * and user, whose setters subclasses implement. The constructor copies ten of the views into alias
 * fields so callers can reach them under a second name, and three getters return views directly.
 * The last three methods, l, n and c, are overridable methods that the runtime's field-change path
 * and the rebind and notify calls go through.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.twitter.sdk.android.core.models.User;

public abstract class ProfileBinding extends ViewDataBinding {
    /**
     * Rejects every id; loading and user are set through setLoading and setUser.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int NONE;
    public final BottomNavigationView bottomNav;
    public final ImageView bannerImage;
    public final MaterialTextView bioText;
    public final TextView locationText;
    public final LinearLayout detailsLayout;
    public final MaterialTextView emptyText;
    public final FloatingActionButton fab;
    public final MaterialTextView followersText;
    public final MaterialTextView followingText;
    public final MaterialTextView joinedText;
    public final ConstraintLayout profileContainer;
    public final RecyclerView mediaList;
    public final MaterialTextView nameText;
    public final MotionLayout motionLayout;
    public final ImageView profileImage;
    public final ContentLoadingProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView tweetList;
    public final MaterialTextView screenNameText;
    public final MaterialTextView tweetsText;
    public final MaterialToolbar toolbar;
    public final MaterialTextView urlText;
    /**
     * Boxed and may be null; isLoading reads it and treats null as false.
     */
    public Boolean loading;
    public User user;

    static {
        NONE = 0;
    }

    /**
     * Views are taken by position in an order unlike the field list, from profileImage first to
     * emptyText last. Many parameters share MaterialTextView, so a caller that passes them out of
     * order binds the wrong views without any cast failure.
     */
    public ProfileBinding(Object _bindingComponent, View _root, ImageView profileImage, BottomNavigationView bottomNav, FloatingActionButton fab, MaterialTextView followersText, MaterialTextView followingText, MaterialTextView tweetsText, ConstraintLayout profileContainer, RecyclerView tweetList, MaterialTextView nameText, MotionLayout motionLayout, MaterialTextView bioText, TextView locationText, LinearLayout detailsLayout, RecyclerView mediaList, ImageView bannerImage, MaterialTextView urlText, SwipeRefreshLayout refreshLayout, MaterialToolbar toolbar, MaterialTextView screenNameText, MaterialTextView joinedText, ContentLoadingProgressBar progressBar, MaterialTextView emptyText) {
        super(_bindingComponent, _root, 0);
        this.profileImage = profileImage;
        this.bottomNav = bottomNav;
        this.fab = fab;
        this.followersText = followersText;
        this.followingText = followingText;
        this.tweetsText = tweetsText;
        this.profileContainer = profileContainer;
        this.tweetList = tweetList;
        this.nameText = nameText;
        this.motionLayout = motionLayout;
        this.bioText = bioText;
        this.locationText = locationText;
        this.detailsLayout = detailsLayout;
        this.mediaList = mediaList;
        this.bannerImage = bannerImage;
        this.urlText = urlText;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.screenNameText = screenNameText;
        this.joinedText = joinedText;
        this.progressBar = progressBar;
        this.emptyText = emptyText;
        // quote, name, username, details and tweets are plain fields and can be reassigned later,
        // after which they no longer match their originals. The other five aliases are final and
        // always equal theirs.
        this.quote = bioText;
        this.name = nameText;
        this.username = screenNameText;
        this.details = urlText;
        this.tweets = tweetsText;
        this.following = followingText;
        this.followers = followersText;
        this.postList = mediaList;
        this.sideList = tweetList;
        this.navigation = bottomNav;
    }

    /** The include index the profile screen reads before inflating. */
    public static final int INCLUDE_ROOT = 0;

    /** The header views under the names the profile screen and its collectors use. */
    public MaterialTextView quote;
    public MaterialTextView name;
    public MaterialTextView username;
    public MaterialTextView details;
    public MaterialTextView tweets;
    public final MaterialTextView following;
    public final MaterialTextView followers;
    public final RecyclerView postList;
    public final RecyclerView sideList;
    public final BottomNavigationView navigation;

    /**
     * These three getters return the original fields, not the aliases, so reassigning an alias
     * does not change what they return.
     */
    public final ImageView getUserImageView() {
        return profileImage;
    }

    public final MaterialTextView getFollowingView() {
        return followingText;
    }

    public final MaterialTextView getFollowersView() {
        return followersText;
    }

    public final boolean isLoading() {
        // Example: null and FALSE both give false and only TRUE gives true, and a null value is
        // never unboxed.
        return Boolean.TRUE.equals(loading);
    }

    public abstract void setLoading(Boolean loading);

    public abstract void setUser(User user);

    // The data-binding runtime's members under the R8 names that the xlarge variants
    // (UserProfileBindingImpl, UserProfileBinding2) override and call; each hands on to the
    // runtime's own.
    public boolean l(int localFieldId, int fieldId, Object object) {
        // The default reports no change, so unless a subclass overrides l, field-change callbacks
        // never mark this binding dirty.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The arguments are reordered: l takes fieldId before object, the reverse of
        // onFieldChange, so overrides of l must follow l's own order.
        return l(localFieldId, fieldId, object);
    }

    protected void n() {
        // Any caller of n gets requestRebind's scheduling, so an override of n changes how all of
        // them request a pass.
        requestRebind();
    }

    protected void c(int fieldId) {
        // Passes the id to notifyPropertyChanged unchanged, so callers must supply the binding's
        // property ids.
        notifyPropertyChanged(fieldId);
    }
}
