/*
 * Declares the view fields and two variables of a binding for an account row. setUser and
 * setSelected are left to a concrete subclass. The getters return mUser and mSelected as they
 * stand, so they reflect whatever that subclass stores there. setVariable refuses every variable
 * id.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.multiaccount.MultiAccountView;
import com.twitter.sdk.android.core.models.User;

public abstract class MultiAccountBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
  public static final int NONE;

  public final MultiAccountView accountView;

  public final ConstraintLayout rootLayout;

  public final TextView nameText;

  public final ImageView avatarImage;

  public final ImageView checkIcon;

  public final TextView handleText;

  public User mUser;

  public Boolean mSelected;

  static {
    NONE = 0;
  }

  public MultiAccountBinding(Object _bindingComponent, View _root,
      MultiAccountView accountView, ConstraintLayout rootLayout, TextView nameText,
      ImageView avatarImage, ImageView checkIcon, TextView handleText) {
    // No observable local fields are registered, so changes made inside the User object itself are
    // not tracked by this binding.
    super(_bindingComponent, _root, 0);
    this.accountView = accountView;
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.checkIcon = checkIcon;
    this.handleText = handleText;
  }

  public abstract void setUser(User user);

  public abstract void setSelected(Boolean selected);

  public User getUser() {
    return mUser;
  }

  public Boolean getSelected() {
    return mSelected;
  }
}
