package albatross.twitterlists;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.a_2;
import androidx.fragment.app.i0_2;

import app.binding2.MainListBase;
import app.dm.ui.ActivityClickListener;
import app.handlers.CallbackHandler;
import app.ui2.BaseActivity;
import app.ui2.ScopedContext;
import app.util.BundleUtils;

import com.solvonex.mowen.albatross.twitterlists.ListViewFragment;
import com.solvonex.mowen.albatross.twitterlists.TwitterListsActivity;
import com.solvonex.mowen.albatross.twitterlists.TwitterListsViewModel;

public final class ListNavigator extends ScopedContext {

    public final MainListBase binding;
    public final TwitterListsViewModel viewModel;

    /**
     * With a binding, the list opens as a ListViewFragment in the container under the key "ID".
     * Without one, TwitterListsActivity starts with the key "list_id". Each receiver reads its own
     * key.
     */
    public final void showList(long listId) {
        cc.k_2 unit;
        BaseActivity activity = this.activity;
        final MainListBase binding = this.binding;
        if (binding != null) {
            View fragmentContainer = binding.fragmentContainer;
            oc.i_2.d("binding.fragmentContainer", fragmentContainer);
            // 0 is View.VISIBLE. The container is shown before the fragment is placed in it.
            fragmentContainer.setVisibility(0);
            i0_2 supportFragmentManager = activity.B();
            oc.i_2.d("context.supportFragmentManager", supportFragmentManager);
            a_2 transaction = new a_2(supportFragmentManager);
            int id = fragmentContainer.getId();
            ListViewFragment listViewFragment = new ListViewFragment();
            cc.e[] pairs = new cc.e[1];
            pairs[0] = new cc.e<>("ID", Long.valueOf(listId));
            listViewFragment.V(BundleUtils.bundleOf(pairs));
            cc.k_2 unit2 = cc.k_2.a;
            transaction.e(id, listViewFragment);
            transaction.c();
            transaction.h();
            unit = cc.k_2.a;
        } else {
            unit = null;
        }
        // unit is null only when binding is null, which is what selects the activity path.
        if (unit == null) {
            Intent intent = new Intent(activity, TwitterListsActivity.class);
            intent.putExtra("list_id", listId);
            activity.startActivity(intent);
        }
    }

    /**
     * mainBinding may be null, which sends showList down the activity path and skips the toolbar
     * setup. Only context and viewModel are required.
     */
    public ListNavigator(BaseActivity context, MainListBase mainBinding, TwitterListsViewModel twitterListsViewModel) {
        super(context);
        oc.i_2.e("context", context);
        oc.i_2.e("viewModel", twitterListsViewModel);
        this.binding = mainBinding;
        this.viewModel = twitterListsViewModel;
        if (mainBinding != null) {
            Toolbar toolbar = mainBinding.toolbar;
            if (toolbar != null) {
                toolbar.setNavigationOnClickListener(new ActivityClickListener(context, 3));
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
