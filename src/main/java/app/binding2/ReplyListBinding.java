/*
 * Abstract binding for a reply list: an ElasticDragDismissFrameLayout and a RecyclerView of
 * replies, both set once by the constructor. No variables exist, so setVariable rejects every id.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.commit451.elasticdragdismisslayout.ElasticDragDismissFrameLayout;

public abstract class ReplyListBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
  public final ElasticDragDismissFrameLayout dragLayout;

  public final RecyclerView replies;

  public ReplyListBinding(Object _bindingComponent, View _root,
      ElasticDragDismissFrameLayout dragLayout, RecyclerView replies) {
    super(_bindingComponent, _root, 0);
    this.dragLayout = dragLayout;
    this.replies = replies;
  }
}
