/*
 * Abstract data-binding holder for a layout whose only looked-up view is a RecyclerView. It
 * accepts no variables and observes no fields.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @NonNull
  public final RecyclerView recyclerView;
  public static final int LAYOUT_ID = 0;

  public ListBinding(final Object bindingComponent, final View root,
      final RecyclerView recyclerView) {
    super(bindingComponent, root, 0);
    this.recyclerView = recyclerView;
  }
}
