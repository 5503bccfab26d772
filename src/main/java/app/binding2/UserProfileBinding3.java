/*
 * Declares the four view fields and the user variable of a binding for a user's avatar, name,
 * verified icon and username, leaving setUser to a concrete subclass. setVariable refuses every
 * variable id. The super call registers no observable fields, so changes inside the User itself
 * are not tracked.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.twitter.sdk.android.core.models.User;

public abstract class UserProfileBinding3 extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
  public final ImageView avatarImage;

  public final TextView nameText;

  public final ImageView verifiedIcon;

  public final TextView usernameText;

  public User mUser;

  public UserProfileBinding3(Object _bindingComponent, View _root,
      ImageView avatarImage, TextView nameText, ImageView verifiedIcon, TextView usernameText) {
    super(_bindingComponent, _root, 0);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.verifiedIcon = verifiedIcon;
    this.usernameText = usernameText;
  }

  public abstract void setUser(User user);
}
