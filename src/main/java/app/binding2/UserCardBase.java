/*
 * Declares the user card's views and its two variables, following and user, with factories that
 * inflate view_holder_user through ViewDataBinding.inflateInternal with no binding component. The
 * two-argument inflate never attaches to the parent, and the three-argument one leaves that to the
 * caller. profileImage is the avatar under a second name, and getFollow returns followButton.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.solvonex.mowen.albatross.R;
import com.twitter.sdk.android.core.models.User;

public abstract class UserCardBase extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public Boolean following;
    public User user;

    public static UserCardBase inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToParent is false, which suits RecyclerView view holders because the RecyclerView
        // adds item views itself.
        return (UserCardBase) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_holder_user, viewGroup, false, null);
    }

    public UserCardBase(Object obj, View view, MaterialCardView card, ImageView followButton, TextView screenName, ImageView avatar, TextView nameText) {
        // The 0 is the count of observable local fields, so no field listeners are registered.
        super(obj, view, 0);
        this.card = card;
        this.followButton = followButton;
        this.screenName = screenName;
        this.avatar = avatar;
        this.nameText = nameText;
        // Same view as avatar, kept under a second name.
        this.profileImage = avatar;
    }

    public final MaterialCardView card;
    public final ImageView followButton;
    public final TextView nameText;
    public final TextView screenName;
    public final ImageView avatar;
    /** The avatar under the name the search results' user rows use. */
    public final ImageView profileImage;

    /** The 3-argument form row adapters call. */
    public static UserCardBase inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return (UserCardBase) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_holder_user, viewGroup, attachToParent, null);
    }

    /** The follow button under the name row adapters use. */
    public final ImageView getFollow() {
        return followButton;
    }

    public abstract void setFollowing(Boolean following);

    public abstract void setUser(User user);
}
