/*
 * Base for a trends screen with an app bar, toolbar, trends list and extended floating action
 * button. It also keeps a nullable Boolean expanded state. setExpanded is abstract, so the
 * subclass decides how that state reaches the views. inflate asks DataBindingUtil for the binding
 * tied to the trend fragment layout.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class TrendsAppBarBaseBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }

    public static final int DEFAULT_INT = 0;
    public TrendsAppBarBaseBinding(Object obj, View view, AppBarLayout appBarLayout, MaterialToolbar materialToolbar, RecyclerView recyclerView, ExtendedFloatingActionButton extendedFloatingActionButton) {
        super(obj, view, 0);
        appBar = appBarLayout;
        toolbar = materialToolbar;
        trendsList = recyclerView;
        fab = extendedFloatingActionButton;
    }

    public final AppBarLayout appBar;
    /**
     * Written only through the subclass's setExpanded. A null value is unboxed to false when
     * bound.
     */
    public Boolean expanded;
    public final ExtendedFloatingActionButton fab;
    public final MaterialToolbar toolbar;
    public final RecyclerView trendsList;

    public abstract void setExpanded(Boolean bool);

    public static TrendsAppBarBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The result's concrete type is whichever binding the library associates with this layout.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.solvonex.mowen.albatross.R.layout.fragment_trend, root, attachToRoot);
    }
}
