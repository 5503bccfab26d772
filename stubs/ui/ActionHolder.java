// Stand-in for R8-renamed Material Components listener interfaces that the app's merged ListenerAdapter names
// (NavigationBarView's item-selected and item-reselected listeners, under the method names the merged class uses).
package ui;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

public final class ActionHolder {
    /** Item reselected: the merged class keeps no branch for it, so a reselect does nothing. */
    public interface ActionCallback extends NavigationBarView.OnItemReselectedListener {
        @Override
        default void onNavigationItemReselected(MenuItem item) {
        }
    }

    public interface ActionListener extends NavigationBarView.OnItemSelectedListener {
        boolean onItemSelected(MenuItem item);

        @Override
        default boolean onNavigationItemSelected(MenuItem item) {
            return onItemSelected(item);
        }
    }
}
