/*
 * Abstract data-binding holder for a screen made of a toolbar and a RecyclerView. It accepts no
 * binding variables and tracks no observable fields, so a subclass only has to supply the two
 * views.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class InboxBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @NonNull
  public final RecyclerView list;
  @NonNull
  public final MaterialToolbar toolbar;
  public static final int LAYOUT_ID = 0;

  public InboxBinding(final Object bindingComponent, final View root,
      final RecyclerView list, final MaterialToolbar toolbar) {
    super(bindingComponent, root, 0);
    this.list = list;
    this.toolbar = toolbar;
  }
}
