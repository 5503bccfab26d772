/*
 * Abstract data binding that holds only the root view, with no child views, and whose setVariable
 * rejects every variable id.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChatBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
  public ChatBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
