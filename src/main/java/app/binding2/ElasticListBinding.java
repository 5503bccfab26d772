/*
 * Holds the views of a list screen that can be dragged to dismiss: the drag layout, a constraint
 * group and a RecyclerView. It also carries a count variable whose setter subclasses implement.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.commit451.elasticdragdismisslayout.ElasticDragDismissFrameLayout;

public abstract class ElasticListBinding extends ViewDataBinding {
    /**
     * Reports every id as unknown, so count can only be supplied through setCount, not through the
     * generic setVariable call.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int NONE;
    public Integer count;
    public final ElasticDragDismissFrameLayout dragLayout;
    public final Group group;
    public final RecyclerView list;

    static {
        NONE = 0;
    }

    public ElasticListBinding(Object _bindingComponent, View _root, ElasticDragDismissFrameLayout dragLayout, Group group, RecyclerView list) {
        // Zero local field slots are reserved, so no observed object here triggers change
        // callbacks.
        super(_bindingComponent, _root, 0);
        this.dragLayout = dragLayout;
        this.group = group;
        this.list = list;
    }

    public abstract void setCount(Integer count);
}
