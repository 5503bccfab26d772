/*
 * Shows a single DM conversation. It reads the ID, NAME, TEXT and IS_FOLDABLE arguments into the
 * view model and the views, observes the stored messages for the selected recipient and feeds them
 * to a reverse-layout list, and animates the list and input with the keyboard on API 30 and above,
 * or sets a resize soft-input mode on older versions. The view model is built through the
 * overridden default factory, so it receives the database. newInstance builds the argument bundle.
 */
package com.solvonex.mowen.albatross.dms

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvonex.mowen.albatross.binding.viewLifecycle
import com.solvonex.mowen.albatross.client.AlbatrossClient
import app.binding2.ComposeImageBinding as FragmentDmConvoBinding
import com.solvonex.mowen.albatross.twitter.TwitterDatabase
import app.dm.ui.DirectConversationPresenter
import app.dm.ui.InsetsAnimationCallback as ListInsetsAnimationCallback
import app.dm.ui.MessageInsetsAnimationCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.misc.applyBindingInsets
import app.misc.LinkUtils
import app.ui2.BindingFragment

open class DmConvoFragment() : BindingFragment() {
    var binding: FragmentDmConvoBinding by viewLifecycle()

    override fun getBinding2(): androidx.databinding.ViewDataBinding = binding

    /**
     * viewModels() uses the defaultViewModelProviderFactory override below, so the view model
     * comes from DMViewModel.Factory.
     */
    val viewModel: DMViewModel by viewModels()

    /**
     * Lazy, because it needs the binding; it is first touched in bindViews after inflation.
     */
    private val insetsHelper by lazy { DirectConversationPresenter(requireBaseActivity(), binding, viewModel) }

    /**
     * requireArguments throws if the fragment has no arguments, but this is only read when the
     * foldable check runs.
     */
    private val isFoldable by lazy { requireArguments().getBoolean("IS_FOLDABLE", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs.firebase.logEvent("dm_open", Bundle.EMPTY)
    }

    @SuppressLint("InlinedApi")
    override fun bindViews() {
        LinkUtils.storagePermissions(requireActivity(), binding)
        applyBindingInsets(binding)
        val args = arguments
        if (args != null) {
            // This must run before the observer below reads selectedUserId; a missing ID gives -1.
            viewModel.selectedUserId = args.getLong("ID", -1)
            launch(Dispatchers.Main) {
                // The title uses NAME when it is present; otherwise the recipient is looked up
                // through the client and a blank title is used if that fails.
                args.let { bundle ->
                    bundle.getString("NAME")?.let {
                        binding.toolbar.title = it
                    }
                        ?: let {
                            binding.toolbar.title =
                                AlbatrossClient.client.getUserById(viewModel.selectedUserId)?.name
                                    ?: ""
                        }
                }
            }

            args.let { bundle ->
                bundle.getString("TEXT")?.let {
                    binding.textInput.setText(it)
                }
            }
        }

        binding.mediaList.apply {
            // reverseLayout is true, so position 0 sits at the bottom edge of the list.
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)

            val adapter = MessageListAdapter(requireBaseActivity()) { id ->
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    app.dm.ui.deleteMessageTask(id, viewModel)
                }
            }
            // Observing with viewLifecycleOwner stops updates when the view is destroyed; each
            // emission logs an analytics event with the conversation id and message count, then
            // submits the list.
            viewModel.database.getMessageDao()
                .observeByRecipient(viewModel.selectedUserId).observe(viewLifecycleOwner) {
                    prefs.firebase.logEvent(
                        "dm_updated",
                        bundleOf("dm_convo_id" to viewModel.selectedUserId, "dm_count" to it.size)
                    )
                    adapter.submitList(it)
                }
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    // Only a single-item insert scrolls to position 0 at the bottom; a batch such
                    // as 3 items at once leaves the scroll position alone.
                    if (itemCount == 1) {
                        binding.mediaList.scrollToPosition(0)
                    }
                }
            })

            this.adapter = adapter
        }

        // WindowInsetsAnimation callbacks exist only from API 30 (R), so these versions animate
        // the list and input with the keyboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insetsHelper.binding.apply {
                mediaList.setWindowInsetsAnimationCallback(
                    ListInsetsAnimationCallback(insetsHelper)
                )
                textInput.setWindowInsetsAnimationCallback(
                    MessageInsetsAnimationCallback(insetsHelper)
                )
            }
        } else {
            // Older versions fall back to a hidden-at-start keyboard and a resizing window.
            insetsHelper.activity.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }

        if (isFoldable) {
            // On foldables the toolbar's navigation icon is removed.
            binding.toolbar.navigationIcon = null
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup?) {
        binding = FragmentDmConvoBinding.inflate(layoutInflater, parent, false)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() =
        DMViewModel.Factory(TwitterDatabase.getInstance(requireContext()))

    companion object {
        fun newInstance(id: Long, convoName: String, isFoldable: Boolean): DmConvoFragment =
            DmConvoFragment().apply {
                arguments = bundleOf(
                    "ID" to id,
                    "NAME" to convoName,
                    "IS_FOLDABLE" to isFoldable
                )
            }
    }
}
