package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Icon and label views bound from one caption string.
 */
public abstract class CaptionBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView label;

  public String caption;

  public CaptionBinding(Object _bindingComponent, View _root,
      ImageView icon, TextView label) {
    // Zero observed local fields.
    super(0, _root, _bindingComponent);
    this.icon = icon;
    this.label = label;
  }

  public abstract void setCaption(String value);
}
