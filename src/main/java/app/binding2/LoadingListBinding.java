/*
 * Abstract binding for a list screen with a RecyclerView, a ProgressBar, a load-more button, an
 * icon and a container, all set once by the constructor. getLoading exposes the progress bar under
 * a second name, and the static inflate builds the binding from R.layout.fragment_mentions.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class LoadingListBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
  public final MaterialButton loadMoreButton;

  public final ImageView icon;

  public final ConstraintLayout container;

  public final RecyclerView list;

  public final ProgressBar progress;

  public LoadingListBinding(Object _bindingComponent, View _root,
      MaterialButton loadMoreButton, ImageView icon, ConstraintLayout container,
      RecyclerView list, ProgressBar progress) {
    super(_bindingComponent, _root, 0);
    this.loadMoreButton = loadMoreButton;
    this.icon = icon;
    this.container = container;
    this.list = list;
    this.progress = progress;
  }

  /** The progress bar under the name the mentions screen uses. */
  public final ProgressBar getLoading() {
    // Returns the same ProgressBar object as the progress field, not a separate view.
    return progress;
  }

  /** Inflates fragment_mentions, the mentions screen. */
  public static LoadingListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The result is cast to LoadingListBinding through the generic return type, so the layout's
    // binding has to be of this type.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.solvonex.mowen.albatross.R.layout.fragment_mentions, root, attachToRoot);
  }
}
