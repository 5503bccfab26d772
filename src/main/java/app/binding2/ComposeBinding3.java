/*
 * Abstract data-binding holder for the dialog_retweet layout. It keeps a text field with its input
 * layout, an image, a submit button and a floating action button, and getters expose these views
 * again under other names. inflate goes through DataBindingUtil, which picks the concrete binding
 * class registered for that layout. setVariable accepts no variables.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ComposeBinding3 extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @NonNull
  public final FloatingActionButton actionButton;
  @NonNull
  public final TextInputEditText input;
  @NonNull
  public final TextInputLayout inputLayout;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final MaterialButton submitButton;
  public static final int LAYOUT_ID = 0;

  public ComposeBinding3(final Object bindingComponent, final View root,
      final TextInputEditText input, final TextInputLayout inputLayout, final ImageView icon,
      final MaterialButton submitButton, final FloatingActionButton actionButton) {
    // The third argument is the number of observable fields the binding tracks, which is zero
    // here, so no field change can reach this binding.
    super(bindingComponent, root, 0);
    this.input = input;
    this.inputLayout = inputLayout;
    this.icon = icon;
    this.submitButton = submitButton;
    this.actionButton = actionButton;
  }

  /** The retweet dialog's views under the names RetweetDialog uses (dialog_retweet). */
  public final MaterialButton getRetweet() { return submitButton; }

  /**
   * getTweet returns the floating action button, getMedia the image and getField the text field.
   */
  public final FloatingActionButton getTweet() { return actionButton; }

  public final ImageView getMedia() { return icon; }

  public final TextInputEditText getField() { return input; }

  /**
   * attach is passed through unchanged, so when it is true the inflated root is added to parent
   * and parent must not be null.
   */
  public static ComposeBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.solvonex.mowen.albatross.R.layout.dialog_retweet, parent, attach);
  }
}
