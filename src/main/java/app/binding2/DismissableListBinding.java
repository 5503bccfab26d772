/*
 * Holds the views of a drag-to-dismiss list screen: a floating action button, a container, a
 * search card with its input and two lists. It declares no binding variables. The constructor
 * stores the input and the first list twice, so search is the same EditText as searchInput and
 * history is the same RecyclerView as recyclerView.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.commit451.elasticdragdismisslayout.ElasticDragDismissFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class DismissableListBinding extends ViewDataBinding {
    /**
     * Accepts no variable, returning false for every id.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int NO_ID = 0;
    public final ExtendedFloatingActionButton fab;
    public final ElasticDragDismissFrameLayout dismissLayout;
    public final ConstraintLayout container;
    public final RecyclerView recyclerView;
    public final EditText searchInput;
    public final MaterialCardView searchCard;
    public final RecyclerView secondaryRecyclerView;

    public DismissableListBinding(Object obj, View view, ExtendedFloatingActionButton extendedFloatingActionButton, ElasticDragDismissFrameLayout elasticDragDismissFrameLayout, ConstraintLayout constraintLayout, RecyclerView recyclerView2, EditText editText, MaterialCardView materialCardView, RecyclerView recyclerView3) {
        // The 0 passed to ViewDataBinding is the number of observed local fields, and none are
        // observed here.
        super(obj, view, 0);
        this.fab = extendedFloatingActionButton;
        this.dismissLayout = elasticDragDismissFrameLayout;
        this.container = constraintLayout;
        this.recyclerView = recyclerView2;
        this.searchInput = editText;
        this.searchCard = materialCardView;
        this.secondaryRecyclerView = recyclerView3;
        this.search = editText;
        this.history = recyclerView2;
    }

    /** The query field and the history list under the names the search screen's listeners use. */
    public final EditText search;
    public final RecyclerView history;
}
