/*
 * Declares the view fields and user variable of a row binding with a name, avatar and description.
 * setUser is left to a concrete subclass, and getUser returns the mUser field as it stands.
 * setVariable refuses every id.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.twitter.sdk.android.core.models.User;

public abstract class UserRowBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
  public static final int NONE;

  public final TextView nameText;

  public final ImageView avatarImage;

  public final TextView descriptionText;

  public User mUser;

  static {
    NONE = 0;
  }

  public UserRowBinding(Object _bindingComponent, View _root,
      TextView nameText, ImageView avatarImage, TextView descriptionText) {
    super(_bindingComponent, _root, 0);
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.descriptionText = descriptionText;
  }

  public abstract void setUser(User user);

  public User getUser() {
    return mUser;
  }

  /** Inflates view_holder_muted_user, a muted users row. */
  public static UserRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // Returns whatever binding DataBindingUtil creates for that layout. The result is only a
    // UserRowBinding if that layout's binding class extends this one.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.solvonex.mowen.albatross.R.layout.view_holder_muted_user, root, attachToRoot);
  }
}
