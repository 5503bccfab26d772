/*
 * Declares the views of a user's profile header (avatar, names, bio, verified badge and three
 * counts) and the user variable, whose setUser is left abstract. The static inflate builds it from
 * dialog_user_info through DataBindingUtil. setVariable turns down every id.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.twitter.sdk.android.core.models.User;

public abstract class UserHeaderBase extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int DEFAULT_INCLUDE = 0;
    public User user;

    public UserHeaderBase(Object obj, View view, ImageView avatar, TextView displayName, TextView screenName, TextView description, ImageView verifiedBadge, TextView followersCount, TextView followingCount, TextView tweetCount) {
        // The 0 is the count of observable local fields, so no field listeners are registered.
        super(obj, view, 0);
        this.avatar = avatar;
        this.displayName = displayName;
        this.screenName = screenName;
        this.description = description;
        this.verifiedBadge = verifiedBadge;
        this.followersCount = followersCount;
        this.followingCount = followingCount;
        this.tweetCount = tweetCount;
    }

    public final TextView description;
    public final TextView displayName;
    public final TextView followersCount;
    public final TextView followingCount;
    public final TextView tweetCount;
    public final ImageView verifiedBadge;

    public final ImageView avatar;
    public final TextView screenName;

    public abstract void setUser(User user);

    /** Inflates dialog_user_info, the profile card a long press on a row's avatar shows. */
    public static UserHeaderBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        // The generic return type makes the compiler insert a cast to UserHeaderBase, so a layout
        // bound to any other class throws ClassCastException at this call.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.solvonex.mowen.albatross.R.layout.dialog_user_info, parent, attach);
    }
}
