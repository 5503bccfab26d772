/*
 * Abstract base for the compose screen's binding: a subclass constructor hands in the views, which
 * are kept both under their layout names and under extra alias fields pointing at the same
 * objects. The signed-in user and compose state are held as variables set through abstract
 * setters. The runtime's callbacks invalidateAll, executeBindings, hasPendingBindings and
 * onFieldChange forward to overridable one-letter hooks that do nothing here, while n, c and q
 * give subclasses access to rebinding, property notification and observable registration.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.solvonex.mowen.albatross.compose.ComposeEditText;
import com.solvonex.mowen.albatross.compose.ComposeState;
import com.solvonex.mowen.albatross.compose.ComposeViewModel;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.media.MiniMediaView;
import com.twitter.sdk.android.core.models.User;

public abstract class ComposeBinding extends ViewDataBinding {
    /**
     * Returns false for every variable id, so generic setVariable calls are declined and values
     * must go through setUser or setComposeState.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }
  public static final int ZERO;

  public User mUser;

  public ComposeState mComposeState;

  public final ImageView avatar;

  public final MaterialCardView card;

  public final ComposeEditText editText;

  public final TextInputLayout inputLayout;

  public final TextView lengthText;

  public final ImageView linkIcon;

  public final MiniMediaView media;

  public final ConstraintLayout mediaLayout;

  public final TextView nameText;

  public final ImageView pollButton;

  public final TextView pollText;

  public final ImageView quoteIcon;

  public final ImageView removeIcon;

  public final MaterialButton replyButton;

  public final TextView replyText;

  public final ConstraintLayout replyLayout;

  public final TextView screenNameText;

  public final TextView scheduleText;

  public final ImageView scheduleIcon;

  public final TextView threadText;

  public final ImageView threadIcon;

  public final View divider;

  public final TextView userText;

  public final ImageView verifiedIcon;

  static {
    ZERO = 0;
  }

  // The names the compose and reply screens and the binding implementations use for the views
  // above; the buttons of the toolbar are found by their ids.
  public ComposeViewModel composeState;
  /**
   * Every alias is the same instance as one of the layout-named fields, assigned in the
   * constructor; it holds no separate view, so a listener or text set through one name shows
   * through the other.
   */
  public final ComposeEditText field;
  public final ComposeEditText composeText;
  public final MaterialCardView composeCard;
  public final MaterialCardView content;
  public final TextInputLayout composeTextLayout;
  public final MiniMediaView replyMedia;
  public final MaterialButton sendButton;
  public final MaterialButton tweetButton;
  public final MaterialButton reply;
  public final MaterialButton overLimitButton;
  public final MaterialButton multiTweetButton;
  public final TextView userName;
  public final TextView name;
  public final TextView userScreenName;
  public final TextView username;
  public final TextView replyPrefixText;
  public final TextView replyName;
  public final TextView replyScreenName;
  public final ImageView userAvatar;
  public final ImageView replyAvatar;
  public final ImageView animate;
  public final TextView thirdToolbarButton;
  public final TextView closeButton;
  public final TextView secondActionButton;
  public final ImageView secondToolbarButton;
  public final ImageView imageButton;
  public final ImageView scheduleButton;
  public final View toolbarButton;
  public final View secondPollButton;
  public final View collapseButton;
  public final View reduceRepliesButton;

  public ComposeBinding(Object _bindingComponent, View _root, ImageView avatar,
      MaterialCardView card, ComposeEditText editText, TextInputLayout inputLayout,
      TextView lengthText, ImageView linkIcon, MiniMediaView media, ConstraintLayout mediaLayout,
      TextView nameText, MaterialButton pollButton, TextView pollText, ImageView quoteIcon,
      ImageView removeIcon, MaterialButton replyButton, TextView replyText,
      ConstraintLayout replyLayout, TextView screenNameText, TextView scheduleText,
      ImageView scheduleIcon, TextView threadText, ImageView threadIcon, View divider,
      TextView userText, ImageView verifiedIcon) {
    // Reserves one local observable slot; q registers the compose view model in slot 0, the only
    // one.
    super(_bindingComponent, _root, 1);
    this.avatar = avatar;
    this.card = card;
    this.editText = editText;
    this.inputLayout = inputLayout;
    this.lengthText = lengthText;
    this.linkIcon = linkIcon;
    this.media = media;
    this.mediaLayout = mediaLayout;
    this.nameText = nameText;
    this.pollButton = quoteIcon;
    this.pollText = pollText;
    this.quoteIcon = quoteIcon;
    this.removeIcon = removeIcon;
    this.replyButton = replyButton;
    this.replyText = replyText;
    this.replyLayout = replyLayout;
    this.screenNameText = screenNameText;
    this.scheduleText = scheduleText;
    this.scheduleIcon = scheduleIcon;
    this.threadText = threadText;
    this.threadIcon = threadIcon;
    this.divider = divider;
    this.userText = userText;
    this.verifiedIcon = verifiedIcon;
    // Example of the sharing: field, composeText and editText all end up referencing the single
    // ComposeEditText passed in.
    this.field = editText;
    this.composeText = editText;
    this.composeCard = card;
    this.content = card;
    this.composeTextLayout = inputLayout;
    this.replyMedia = media;
    this.sendButton = replyButton;
    this.tweetButton = replyButton;
    this.reply = replyButton;
    // Both names take the pollButton argument, the MaterialButton, rather than any ImageView
    // field.
    this.overLimitButton = pollButton;
    this.multiTweetButton = pollButton;
    this.userName = userText;
    this.name = userText;
    this.userScreenName = screenNameText;
    this.username = screenNameText;
    this.replyPrefixText = pollText;
    this.replyName = threadText;
    this.replyScreenName = scheduleText;
    this.userAvatar = removeIcon;
    this.replyAvatar = scheduleIcon;
    this.animate = avatar;
    this.thirdToolbarButton = nameText;
    this.closeButton = nameText;
    this.secondActionButton = lengthText;
    this.secondToolbarButton = linkIcon;
    this.imageButton = linkIcon;
    this.scheduleButton = threadIcon;
    // Looked up by id once, at construction; findViewById returns null when the inflated layout
    // has no such id, and views added later are not picked up.
    this.toolbarButton = _root.findViewById(R.id.toolbar_start);
    // secondPollButton and collapseButton both resolve to the same R.id.toolbar view.
    this.secondPollButton = _root.findViewById(R.id.toolbar);
    this.collapseButton = _root.findViewById(R.id.toolbar);
    this.reduceRepliesButton = pollText;
  }

  /** The signed-in user shown at the top; Kotlin callers read and assign it as a property. */
  public abstract User getUser();

  public abstract void setComposeState(ComposeViewModel composeState);

  public abstract void setUser(User user);

  // The data-binding runtime's members under the R8 names that the xlarge variant
  // (ComposeBindingImpl) overrides and calls; each hands on to the runtime's own.
  public void i() {
  }

  /**
   * Forwards to i(), which is empty here, so nothing is marked dirty or rebound unless a subclass
   * overrides i().
   */
  @Override
  public void invalidateAll() {
    i();
  }

  public void d() {
  }

  /**
   * Forwards to d(); with the empty base version no view is written.
   */
  @Override
  protected void executeBindings() {
    d();
  }

  public boolean g() {
    return false;
  }

  /**
   * Forwards to g(), which reports no pending bindings unless overridden.
   */
  @Override
  public boolean hasPendingBindings() {
    return g();
  }

  public boolean l(int localFieldId, int fieldId, Object object) {
    return false;
  }

  /**
   * Reorders the arguments for l(localFieldId, fieldId, object); the base l returns false, meaning
   * an observed change does not ask for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return l(localFieldId, fieldId, object);
  }

  /**
   * Lets a subclass schedule executeBindings through the runtime's requestRebind.
   */
  protected void n() {
    requestRebind();
  }

  /**
   * Notifies listeners registered on this binding that the property with the given generated id
   * changed.
   */
  protected void c(int fieldId) {
    notifyPropertyChanged(fieldId);
  }

  /**
   * Registers composeState as the observable in local field slot 0, replacing whatever that slot
   * held, so its changes reach onFieldChange.
   */
  protected void q(ComposeViewModel composeState) {
    updateRegistration(0, composeState);
  }
}
