/*
 * Shows the contents of one Twitter list, either inside the current screen or in a new activity.
 * When a MainListBase binding was supplied, showList puts a ListViewFragment into its fragment
 * container. Without one, it starts TwitterListsActivity instead. The constructor also attaches
 * the toolbar's navigation and menu handlers when that binding and toolbar exist.
 */
package albatross.twitterlists;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.binding2.MainListBase;
import app.dm.ui.NavigationClickListener;
import app.handlers.CallbackHandler;
import app.ui2.BaseActivity;
import app.ui2.ScopedContext;
import androidx.core.os.BundleKt;
import kotlin.jvm.internal.Intrinsics;

import com.solvonex.mowen.albatross.twitterlists.ListViewFragment;
import com.solvonex.mowen.albatross.twitterlists.TwitterListsActivity;
import com.solvonex.mowen.albatross.twitterlists.TwitterListsViewModel;

public final class ListNavigator extends ScopedContext {

    public final MainListBase binding;
    public final TwitterListsViewModel viewModel;

    public final void showList(long listId) {
        kotlin.Unit unit;
        BaseActivity activity = this.activity;
        final MainListBase binding = this.binding;
        // unit only records whether the in-place branch ran; a null binding leaves it null and
        // falls through to the activity launch.
        if (binding != null) {
            View fragmentContainer = binding.fragmentContainer;
            Intrinsics.checkNotNullExpressionValue(fragmentContainer, "binding.fragmentContainer");
            // The container is made visible (0 is View.VISIBLE) before the fragment is placed,
            // since it may start out hidden.
            fragmentContainer.setVisibility(0);
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "context.supportFragmentManager");
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            int id = fragmentContainer.getId();
            ListViewFragment listViewFragment = new ListViewFragment();
            kotlin.Pair[] pairs = new kotlin.Pair[1];
            // The fragment reads the list id from its arguments under the key "ID", while the
            // activity path uses the extra "list_id".
            pairs[0] = new kotlin.Pair<>("ID", Long.valueOf(listId));
            listViewFragment.setArguments(BundleKt.bundleOf(pairs));
            kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
            transaction.replace(id, listViewFragment);
            // Adding the replace to the back stack lets Back remove the list fragment and return
            // to the previous content.
            transaction.addToBackStack(null);
            transaction.commit();
            unit = kotlin.Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            Intent intent = new Intent(activity, TwitterListsActivity.class);
            intent.putExtra("list_id", listId);
            activity.startActivity(intent);
        }
    }

    public ListNavigator(BaseActivity context, MainListBase mainBinding, TwitterListsViewModel twitterListsViewModel) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(twitterListsViewModel, "viewModel");
        this.binding = mainBinding;
        this.viewModel = twitterListsViewModel;
        // A null binding is allowed here. The navigator then sets no toolbar listeners and
        // showList always opens the activity.
        if (mainBinding != null) {
            Toolbar toolbar = mainBinding.toolbar;
            if (toolbar != null) {
                toolbar.setNavigationOnClickListener(new NavigationClickListener(context, 3));
            }
        }
        if (mainBinding != null) {
            Toolbar toolbar = mainBinding.toolbar;
            if (toolbar != null) {
                toolbar.setOnMenuItemClickListener(new CallbackHandler(13, context, this));
            }
        }
    }
}
