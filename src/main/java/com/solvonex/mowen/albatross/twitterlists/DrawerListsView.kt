/*
 * Builds the drawer's list of lists. The view model is scoped to the activity, so it is shared
 * with any other user of that activity's provider. Each tap on a card goes to
 * ListNavigator.showList. The init block sets up the adapter and its observer, then sets userId
 * and asks for a refresh.
 */
package com.solvonex.mowen.albatross.twitterlists

import albatross.twitterlists.ListNavigator
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.TitledListBindingBase
import app.misc.LinkUtils
import app.ui2.BaseActivity
import com.solvonex.mowen.albatross.R

/**
 * The signed-in user's lists in the drawer (setting `drawerLists`; only the pinned ones with
 * `drawerListsPinnedOnly`); a tap opens the list on the lists screen.
 */
class DrawerListsView(activity: BaseActivity) {
    val binding: TitledListBindingBase =
        DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_drawer_lists, null, false)
    val viewModel: TwitterListsViewModel = ViewModelProvider(
        activity, TwitterListsViewModel.ViewModelFactory(activity.preferences)
    ).get(TwitterListsViewModel::class.java)

    init {
        val navigator = ListNavigator(activity, null, viewModel)
        // A null long-click handler means drawer cards react only to taps.
        val adapter = TwitterListsAdapter({ navigator.showList(it.id) }, null)
        binding.list.layoutManager = LinearLayoutManager(activity)
        binding.list.adapter = adapter
        // Read once at construction. A later change to the setting only takes effect in a new
        // DrawerListsView.
        val pinnedOnly = activity.preferences.preferences.getBoolean("drawerListsPinnedOnly", false)
        // A null list is passed through unfiltered. With pinnedOnly set, only lists whose isPinned
        // is true reach the adapter.
        viewModel.lists.observe(activity) { lists -> adapter.updateLists(if (pinnedOnly) lists?.filter { it.isPinned } else lists) }
        viewModel.userId = LinkUtils.client.userId
        viewModel.refreshLists()
    }
}
