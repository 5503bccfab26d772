/*
 * Shows the DM inbox. The list observes the stored conversations of the view model's user and
 * redraws on each change, while the view model's refresh fills that table. The view model comes
 * from a factory bound to the app database. bindViews wires the list, the pull to refresh and the
 * fab to one DmInboxController, and the dual-pane flag from the arguments decides where a
 * conversation opens.
 */
package com.solvonex.mowen.albatross.dms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.RefreshListBindingBase
import app.compose.ClickDispatcher
import app.dm.ui.LiveDataObserver
import app.dm.ui.ToolbarClickListener
import app.handlers.CallbackHandler
import app.misc.applyBindingInsets
import app.ui2.BindingFragment
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.binding.viewLifecycle
import com.solvonex.mowen.albatross.twitter.TwitterDatabase

/**
 * The DM inbox: one row per conversation from the messages table; pull to refresh fetches the
 * DM events and stores them; the fab starts a new conversation.
 */
class DmInboxFragment : BindingFragment() {
    var binding: RefreshListBindingBase by viewLifecycle()

    val viewModel: DMViewModel by viewModels()

    /**
     * A fragment built without newInstance, or without the key, reads false and opens
     * conversations in single pane.
     */
    private val dualPane by lazy { arguments?.getBoolean("DUAL_PANE", false) ?: false }

    override fun getBinding2(): ViewDataBinding = binding

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup?) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_dm_inbox, parent, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh start refreshes; after recreation the view model and the stored rows carry
        // over, so no second fetch runs.
        if (savedInstanceState == null) {
            viewModel.refresh()
        }
    }

    override fun bindViews() {
        applyBindingInsets(binding)
        val controller = DmInboxController(requireBaseActivity(), dualPane)
        binding.toolbar.setNavigationOnClickListener(ToolbarClickListener(requireBaseActivity(), 0))
        val adapter = ConversationListAdapter(requireBaseActivity(), controller)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        // Observing with viewLifecycleOwner stops the updates when the view is destroyed, even
        // while the fragment itself lives on.
        viewModel.database.messageDao.getConversations(viewModel.userId)
            .observe(viewLifecycleOwner, LiveDataObserver(1) { list: Any? -> adapter.submitList(list as List<Message>?) })
        binding.refreshLayout.setOnRefreshListener(CallbackHandler(11, this, binding.refreshLayout))
        binding.fab.setOnClickListener(ClickDispatcher(3, controller))
    }

    /**
     * Overriding the default factory lets viewModels() build DMViewModel with the database.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() =
        DMViewModel.Factory(TwitterDatabase.getInstance(requireContext()))

    companion object {
        fun newInstance(dualPane: Boolean): DmInboxFragment =
            DmInboxFragment().apply { arguments = bundleOf("DUAL_PANE" to dualPane) }
    }
}
