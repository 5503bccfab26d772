/*
 * Concrete UserProfileBinding4 that shows a Twitter User's avatar and formatted screen name in two
 * bound views, next to an app bar, search controls, two chips and a list. setUser stores the user,
 * sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2. On either bit, executeBindings
 * reads the screen name and https profile image URL and pushes them into the avatar and name
 * views.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.solvonex.mowen.albatross.R;
import com.twitter.sdk.android.core.models.User;

import app.binding.BindingAdapter;

public final class UserProfileBindingImpl2 extends UserProfileBinding4 {
  public static final SparseIntArray keyIds;
  static {
    // Slots 3 to 8 come from these ids. Slots 1 and 2 are the avatar and name views kept in
    // mboundView1 and mboundView2, and slot 0 is the root, giving 9 slots.
    keyIds = new SparseIntArray();
    keyIds.put(R.id.appbar, 3);
    keyIds.put(R.id.search, 4);
    keyIds.put(R.id.action_following, 5);
    keyIds.put(R.id.action_followers, 6);
    keyIds.put(R.id.search_field, 7);
    keyIds.put(R.id.list, 8);
  }

  public final ImageView mboundView1;

  public final TextView mboundView2;

  public long dirtyFlags = -1;

  public UserProfileBindingImpl2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, keyIds));
  }

  private UserProfileBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 6 and 5 are the two Chip views, R.id.action_followers and R.id.action_following,
    // passed in that order.
    super(bindingComponent, root, (Chip) bindings[6],
            (Chip) bindings[5],
            (AppBarLayout) bindings[3],
            (RecyclerView) bindings[8],
            (ImageView) bindings[4],
            (EditText) bindings[7]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    mboundView1 = (ImageView) bindings[1];
    mboundView1.setTag(null);
    mboundView2 = (TextView) bindings[2];
    mboundView2.setTag(null);

    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setUser(User value) {
    this.user = value;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies observers of property id 34 before the rebind is scheduled.
    notifyPropertyChanged(34);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    User user = this.user;
    String userScreenName = null;
    String userProfileImageUrlHttps = null;
    String formattedScreenName = null;
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null user, both values stay null and are still passed on below, so the views are
        // updated rather than skipped.
        if (user != null) {
            userScreenName = user.screenName;
            userProfileImageUrlHttps = user.profileImageUrlHttps;
        }
        // The screen name goes through R.string.format_username, resolved from the name view's
        // resources.
        formattedScreenName = mboundView2.getResources().getString(R.string.format_username, userScreenName);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The https profile image URL goes to the avatar adapter and the formatted name to the
        // text view, both only on a dirty pass.
        BindingAdapter.setAvatar(this.mboundView1, userProfileImageUrlHttps);
        TextViewBindingAdapter.setText(this.mboundView2, formattedScreenName);
    }
  }
}
