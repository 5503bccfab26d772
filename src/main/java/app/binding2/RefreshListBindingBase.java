/*
 * Base for the refreshable list layout. It keeps the button, list, refresh layout and toolbar
 * passed in by the subclass, along with the expanded value that setExpanded writes and
 * executeBindings reads. setVariable rejects every id, so expanded can be set only through
 * setExpanded or the public field.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class RefreshListBindingBase extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int NONE = 0;

    /**
     * Null is treated as false when bound.
     */
    public Boolean expanded;
    public final FloatingActionButton fab;
    public final RecyclerView list;
    public final SwipeRefreshLayout refreshLayout;
    public final MaterialToolbar toolbar;

    public RefreshListBindingBase(Object bindingComponent, View view, FloatingActionButton fab, RecyclerView list, SwipeRefreshLayout refreshLayout, MaterialToolbar toolbar) {
        super(bindingComponent, view, NONE);
        this.fab = fab;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    public abstract void setExpanded(Boolean expanded);
}
