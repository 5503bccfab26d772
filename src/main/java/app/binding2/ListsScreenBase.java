/*
 * Holds the views of the lists screen plus its two variables, list and refreshing, whose setters
 * are left abstract for the concrete binding. The app bar is stored twice, as appBar and as
 * header, so code that reads either name gets the same view. setVariable turns down every id.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvonex.mowen.albatross.twitterlists.TwitterList;

public abstract class ListsScreenBase extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }

    public static final int DEFAULT_INCLUDE = 0;
    public TwitterList list;
    public Boolean refreshing;
    public final AppBarLayout appBar;
    public final FloatingActionButton fab;
    public final RecyclerView recycler;
    public final SwipeRefreshLayout swipeRefresh;
    public final MaterialToolbar toolbar;

    public final BottomNavigationView bottomNav;
    /** The screen's header as the list-view tabs tag it: the app bar. */
    public final View header;
    public ListsScreenBase(Object obj, View view, AppBarLayout appBarLayout,
                              BottomNavigationView bottomNavigationView, FloatingActionButton floatingActionButton,
                              RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, MaterialToolbar toolbar) {
        // The 0 is the count of observable local fields, so no field listeners are registered.
        super(obj, view, 0);
        this.appBar = appBarLayout;
        this.bottomNav = bottomNavigationView;
        this.fab = floatingActionButton;
        this.recycler = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        // header is typed as a plain View, so callers need a cast to use it as an AppBarLayout.
        this.header = appBarLayout;

    }

    public abstract void setList(TwitterList twitterList);

    public abstract void setRefreshing(Boolean refreshing);
}
