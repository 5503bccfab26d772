/*
 * Abstract data binding for a layout with an icon, a label and a caption string. setVariable
 * reports every variable id as unknown, so callers go through setCaption, which a subclass
 * implements.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CaptionBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
  public final ImageView icon;

  public final TextView label;

  public String caption;

  public CaptionBinding(Object _bindingComponent, View _root,
      ImageView icon, TextView label) {
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.label = label;
  }

  public abstract void setCaption(String value);
}
