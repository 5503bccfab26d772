/*
 * Declares the view fields and the factory for the home screen binding, whose concrete class fills
 * the fields through the constructor. setVariable turns down every id. Field changes go from
 * onFieldChange through the overridable l, which by default reports no change, so a layout variant
 * only needs to override l. The same NavigationView is stored in both navView and navigation, and
 * getNavigation returns it.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public abstract class HomeScreenBase  extends ViewDataBinding {
    /**
     * Returning false tells the caller that no variable with that id was set.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }

    public static final int DEFAULT_INCLUDE = 0;
    public final DrawerLayout drawer;
    public final BottomNavigationView bottomNav;
    public final FrameLayout frame;
    public final FragmentContainerView fragmentContainer;
    public final ConstraintLayout container;
    public final NavigationView navView;
    /** The side navigation under the name the timeline's drawer button reads. */
    public final NavigationView navigation;
    public final RecyclerView recycler;


    /** Inflates the home screen's layout (the variant the configuration picks). */
    public static HomeScreenBase inflate(android.view.LayoutInflater inflater) {
        // No parent is passed and attachToParent is false, so the caller must put the root view on
        // screen itself, e.g. with setContentView(binding.getRoot()).
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.solvonex.mowen.albatross.R.layout.activity_main, null, false);
    }

    // onFieldChange under the R8 name that the xlarge variant (ActivityMainBinding) overrides.
    public boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // l takes the field id before the sender, so the last two arguments swap places here.
        return l(localFieldId, fieldId, object);
    }

    /** The side navigation, which every variant of the layout has. */
    public NavigationView getNavigation() {
        // Returns the same instance as the navigation field, since both are set from one argument.
        return navView;
    }

    public HomeScreenBase(Object obj, View view, BottomNavigationView bottomNavigationView,
                             DrawerLayout drawerLayout, FrameLayout frameLayout,
                             FragmentContainerView fragmentContainer, ConstraintLayout constraintLayout,
                             NavigationView navigationView, RecyclerView recyclerView) {
        // The 0 is the count of observable local fields, so no field listeners are registered.
        super(obj, view, 0);
        this.bottomNav = bottomNavigationView;
        this.drawer = drawerLayout;
        this.frame = frameLayout;
        this.fragmentContainer = fragmentContainer;
        this.container = constraintLayout;
        this.navView = navigationView;
        this.navigation = navigationView;
        this.recycler = recyclerView;
    }
}
