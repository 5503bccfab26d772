package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChatBinding extends ViewDataBinding {
  public ChatBinding(Object _bindingComponent, View _root) {
    // Zero observed local fields, and this binding exposes no views.
    super(0, _root, _bindingComponent);
  }
}
