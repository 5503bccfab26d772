/*
 * Holds the reply sheet's views and gives several of them a second name: replyList is recycler,
 * loading is progressBar, usersContainer is emptyState, threadButton is actionButton and
 * repliesContainer is container. Each pair is set from one constructor argument, so both names
 * point to the same view, or are both null when that argument is null. setVariable turns down
 * every id.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.commit451.elasticdragdismisslayout.ElasticDragDismissFrameLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ReplySheetBase extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }

    public static final int DEFAULT_INCLUDE = 0;
    public final FrameLayout container;
    public final LinearLayout emptyState;
    public final RecyclerView recycler;
    /**
     * This root is the drag-dismiss layout argument, a separate field from the view that getRoot
     * returns.
     */
    public final ElasticDragDismissFrameLayout root;
    public final ProgressBar progressBar;
    public final MaterialButton actionButton;
    public final TextView titleText;
    /** The names the tweet screen reads these views under: the replies, loading bar, user cards, thread button and tweet. */
    public final RecyclerView replyList;
    public final ProgressBar loading;
    public final LinearLayout usersContainer;
    public final MaterialButton threadButton;
    public final FrameLayout repliesContainer;

    public ReplySheetBase(Object obj, View view, ElasticDragDismissFrameLayout root,
                            ProgressBar loading, FrameLayout container,
                            LinearLayout emptyState, RecyclerView recycler,
                            MaterialButton actionButton, TextView titleText) {
        // The 0 is the count of observable local fields, so no field listeners are registered.
        super(obj, view, 0);
        this.root = root;
        this.progressBar = loading;
        this.container = container;
        this.emptyState = emptyState;
        this.recycler = recycler;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.replyList = recycler;
        this.loading = loading;
        this.usersContainer = emptyState;
        this.threadButton = actionButton;
        this.repliesContainer = container;
    }

}
