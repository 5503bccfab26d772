/*
 * Abstract data-binding holder for the fragment_timeline layout. It keeps the list, its
 * swipe-to-refresh wrapper, a fast scrollbar, a loading bar, an empty text, an extended FAB and an
 * included card binding, and exposes several of these again under the names callers use. A Boolean
 * refreshing value is set through the abstract setRefreshing that the concrete binding implements,
 * while setVariable accepts nothing. inflate lets DataBindingUtil choose the concrete class
 * registered for the layout.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.solvonex.mowen.albatross.timeline.FastScrollbar;

public abstract class TimelineBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @NonNull
  public final ExtendedFloatingActionButton fab;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final ContentLoadingProgressBar loadingBar;
  @NonNull
  public final MaterialTextView emptyText;
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;
  @NonNull
  public final FastScrollbar scrollbar;
  @NonNull
  public final RecyclerView list;
  @NonNull
  public final CardBinding header;
  public static final int LAYOUT_ID = 0;
  public abstract void setRefreshing(@Nullable Boolean refreshing);

  /**
   * Public holder for the refreshing value, which nothing in this class reads.
   */
  @Nullable
  public Boolean refreshing;
  public TimelineBinding(final Object bindingComponent, final View root,
      final ExtendedFloatingActionButton fab, final ConstraintLayout root2,
      final ContentLoadingProgressBar loadingBar, final MaterialTextView emptyText,
      final SwipeRefreshLayout swipeRefresh, final FastScrollbar scrollbar,
      final RecyclerView list, final CardBinding header) {
    // The count of 1 reserves one observable-field slot that the concrete subclass can register.
    super(bindingComponent, root, 1);
    this.fab = fab;
    // root2 is the inner ConstraintLayout stored as root, while the root parameter is the whole
    // inflated view and goes to the superclass.
    this.root = root2;
    this.loadingBar = loadingBar;
    this.emptyText = emptyText;
    this.swipeRefresh = swipeRefresh;
    this.scrollbar = scrollbar;
    this.list = list;
    this.header = header;
  }

  /** The views under the names the timeline's callers use. */
  public final CardBinding getToolbar() { return header; }

  public final ConstraintLayout getContainer() { return root; }

  public final ContentLoadingProgressBar getProgress() { return loadingBar; }

  public final RecyclerView getTimeline() { return list; }

  public final SwipeRefreshLayout getRefresh() { return swipeRefresh; }

  /** The "new tweets" chip over the list. */
  public final com.google.android.material.button.MaterialButton getNewTweets() {
    // Looked up on each call rather than stored; findViewById returns null when the inflated tree
    // has no view with id new_tweets.
    return getRoot().findViewById(com.solvonex.mowen.albatross.R.id.new_tweets);
  }

  /**
   * With attach true, the inflated root is added to parent.
   */
  public static TimelineBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.solvonex.mowen.albatross.R.layout.fragment_timeline, parent, attach);
  }
}
