/*
 * Holds the main list layout's views (app bar, toolbar, list, button and fragment container),
 * which MainListBinding maps and passes in. There are no layout variables, and setVariable returns
 * false for every id.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MainListBase extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public final AppBarLayout appBar;
    public final FloatingActionButton fab;
    public final FragmentContainerView fragmentContainer;
    public final RecyclerView recycler;
    public final MaterialToolbar toolbar;

    public MainListBase(Object obj, View view, AppBarLayout appBarLayout,
                           FloatingActionButton fab,
                           FragmentContainerView fragmentContainer, RecyclerView recyclerView,
                           MaterialToolbar toolbar) {
        // The 0 is the count of observable local fields, so no field listeners are registered.
        super(obj, view, 0);
        this.appBar = appBarLayout;
        this.fab = fab;
        this.fragmentContainer = fragmentContainer;
        this.recycler = recyclerView;
        this.toolbar = toolbar;
    }
}
