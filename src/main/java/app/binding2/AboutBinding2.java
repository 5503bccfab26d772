/*
 * Abstract data-binding holder for a screen with a name text and a version text. It also holds an
 * Information model, which is supplied through an abstract setModel that a concrete subclass
 * implements. The constructor stores the two views and registers no observable fields.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.settings.DeveloperAboutActivity;

public abstract class AboutBinding2 extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @NonNull
  public final TextView nameText;
  @NonNull
  public final TextView versionText;
  public static final int LAYOUT_ID = 0;
  public abstract void setModel(@Nullable DeveloperAboutActivity.Information model);

  @Nullable
  public DeveloperAboutActivity.Information model;
  public AboutBinding2(final Object bindingComponent, final View root, final TextView nameText,
      final TextView versionText) {
    super(bindingComponent, root, 0);
    this.nameText = nameText;
    this.versionText = versionText;
  }
}
