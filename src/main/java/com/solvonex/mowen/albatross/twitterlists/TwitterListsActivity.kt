/*
 * Runs the lists screen. onCreate inflates the toolbar menu through the lazy binding, builds the
 * navigator and adapter, and observes the view model's lists. It then sets userId from the extra,
 * refreshes, and opens list_id only on first creation. showListForm ties the edit dialog's submit
 * coroutines to a child scope and refreshes once they finish. showListMenu shows edit and delete
 * only for owned lists and labels the pin item by the list's current state.
 */
package com.solvonex.mowen.albatross.twitterlists

import albatross.twitterlists.DeleteListCoroutine
import albatross.twitterlists.ListCreateDialog
import albatross.twitterlists.ListNavigator
import albatross.twitterlists.ListsUpdateCallback
import albatross.twitterlists.PinListCoroutine
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import android.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.MainListBase
import app.misc.LinkUtils
import app.ui2.BaseActivity
import com.solvonex.mowen.albatross.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The lists screen: a user's lists (extra `USER_ID`, the signed-in user's by default), pinned first and
 * sorted by the `listsSort` setting; the FAB creates a list, a card opens it in the fragment container,
 * a long press offers edit, delete and pin. With extra `list_id` it opens that list straight away.
 */
class TwitterListsActivity : BaseActivity() {
    companion object {
        @JvmField val DEFAULT_FLAG = 0
    }

    /**
     * The lazy delegate calls setContentView on first access, which is the inflateMenu call in
     * onCreate after super.
     */
    override val binding: MainListBase by lazy { DataBindingUtil.setContentView<MainListBase>(this, R.layout.activity_lists) }
    val viewModel: TwitterListsViewModel by viewModels { TwitterListsViewModel.ViewModelFactory(preferences) }
    lateinit var navigator: ListNavigator
    lateinit var adapter: TwitterListsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.inflateMenu(R.menu.menu_lists)
        navigator = ListNavigator(this, binding, viewModel)
        // The long-click lambda reads the lateinit adapter only when a card is pressed, and by
        // then it is assigned on this same line.
        adapter = TwitterListsAdapter({ navigator.showList(it.id) }) { view, position -> showListMenu(view, adapter.getItem(position)) }
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        val listsUpdate = ListsUpdateCallback(adapter)
        viewModel.lists.observe(this) { listsUpdate.invoke(it) }
        binding.fab.setOnClickListener { showListForm(null) }
        // Hides the fragment container once the last opened list is popped, so the lists recycler
        // is visible again.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) binding.fragmentContainer.visibility = View.GONE
        }
        // Without a USER_ID extra, the signed-in user's id is used.
        viewModel.userId = intent.getLongExtra("USER_ID", LinkUtils.client.userId)
        viewModel.refreshLists()
        // Skipped when the activity is recreated with saved state, so the list from the extra is
        // opened once per launch rather than again on every rotation.
        if (savedInstanceState == null && intent.hasExtra("list_id")) {
            navigator.showList(intent.getLongExtra("list_id", 0))
        }
    }

    /** Creates (list null) or edits a list; the lists reload once the dialog's submit has finished. */
    fun showListForm(list: TwitterList?) {
        // The new Job is a child of the activity's Job, if the context has one, so cancelling the
        // activity also cancels pending submits. The dialog launches its submit work in this
        // scope.
        val submitScope = CoroutineScope(coroutineContext + Job(coroutineContext[Job]))
        val form = ListCreateDialog(this, list, submitScope)
        form.dialog.setOnDismissListener {
            scope.launch {
                // The non-null assertion holds because a Job was added on creating submitScope.
                // Only children that exist when the loop runs are joined before the refresh.
                submitScope.coroutineContext[Job]!!.children.forEach { it.join() }
                viewModel.refreshLists()
            }
        }
        form.dialog.show()
    }

    private fun showListMenu(anchor: View, list: TwitterList) {
        val menu = PopupMenu(this, anchor)
        menu.inflate(R.menu.menu_list_item)
        // Only the signed-in user's own lists can be edited or deleted.
        menu.menu.findItem(R.id.action_edit_list).isVisible = list.own
        menu.menu.findItem(R.id.action_delete_list).isVisible = list.own
        // The same item pins or unpins. Its title follows isPinned, and the else branch below
        // passes isPinned on.
        menu.menu.findItem(R.id.action_pin_list).setTitle(if (list.isPinned) R.string.action_unpin_list else R.string.action_pin_list)
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_edit_list -> showListForm(list)
                // Deletion waits for confirmation. Inside the coroutine, the refresh runs only
                // after DeleteListCoroutine returns.
                R.id.action_delete_list -> AlertDialog.Builder(this)
                    .setTitle(getString(R.string.title_delete_list, list.name))
                    .setPositiveButton(R.string.action_okay) { _, _ ->
                        scope.launch {
                            DeleteListCoroutine(list.id)
                            viewModel.refreshLists()
                        }
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
                else -> scope.launch { PinListCoroutine(list.isPinned, list.id, viewModel) }
            }
            // Returning true marks every click as handled.
            true
        }
        menu.show()
    }
}
