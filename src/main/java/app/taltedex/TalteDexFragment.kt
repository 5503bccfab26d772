/*
 * A screen lists users fetched through the shared client and lets the user tap a row to confirm an
 * unmute. When the fragment starts, a fetch runs in the view model's scope and emits its result
 * into the view model's state flow. The fragment collects that flow and submits each list to the
 * adapter. Each row's click opens a dialog whose confirm button gets the adapter and the clicked
 * position.
 */
package app.taltedex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.misc.LinkUtils
import app.ui2.BaseActivity
import app.ui2.BindingFragment
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.binding.viewLifecycle
import com.solvonex.mowen.albatross.client.TalteDexFetch
import app.binding2.UsersListBinding as FragmentTalteDexBinding
import app.binding2.UserRowBinding as ViewHolderMutedUserBinding
import com.twitter.sdk.android.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TalteDexFragment : BindingFragment() {

    /**
     * The binding is set in inflateBinding, so setupViews and getBinding2 must run after it.
     */
    private var binding: FragmentTalteDexBinding by viewLifecycle()

    private val viewModel: TalteDexViewModel by viewModels()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) {
        binding = FragmentTalteDexBinding.inflate(inflater, parent, false)
    }

    override fun getBinding2(): ViewDataBinding {
        return binding
    }

    override fun setupViews() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.usersList
            .apply {
                layoutManager = LinearLayoutManager(context)

                val adapter = TalteDexAdapter(
                    requireBaseActivity()
                )

                // Collection runs only while the fragment is at least started and is suspended
                // otherwise.
                lifecycleScope
                    .launchWhenStarted {
                        val model = viewModel

                        // The fetch runs in the view model's scope rather than the fragment's, so
                        // it continues even if the collecting coroutine is paused or cancelled.
                        model.viewModelScope
                            .launch(Dispatchers.Default) {
                                val client = LinkUtils.client

                                // A failed request shows an empty list
                                model.state.emit(
                                    withContext(client.defaultDispatcher) {
                                        // The result is computed on the client's own dispatcher,
                                        // and the emit then continues on Default.
                                        TalteDexFetch(
                                            client,
                                            1000
                                        )
                                    } ?: listOf()
                                )
                            }

                        // Each emitted list replaces the adapter's list, and DiffUtil works out
                        // the row changes.
                        model.state.collectLatest(adapter::submitList)
                    }

                // The adapter is attached right away, so the list stays empty until the first
                // state emission is collected.
                this.adapter = adapter
            }

    }

    class TalteDexAdapter(
        activity: BaseActivity
    ) : ListAdapter<User, TalteDexAdapter.UserViewHolder>(
        object : DiffUtil.ItemCallback<User>() {
            /**
             * Rows are matched by user id, so a user keeps its row across refreshes.
             */
            override fun areItemsTheSame(old: User, new: User): Boolean {
                return old.id == new.id
            }

            /**
             * Only the name is compared, so a user whose other fields change but whose name stays
             * the same is not rebound.
             */
            override fun areContentsTheSame(old: User, new: User): Boolean {
                return old.name == new.name
            }
        }
    ) {
        private val inflater = LayoutInflater.from(activity)

        // The position is the one reported when the row was clicked, and the callback gets this
        // adapter so it can resolve it against the current list.
        private val onUnmuteClick: (Int) -> Unit = { position: Int ->
            val dialog = AlertDialog.Builder(activity)

            dialog.setTitle(R.string.title_unmute_user)
                .setPositiveButton(R.string.action_unmute_user, UnmuteClickCallback(
                    activity,
                    this,
                    position
                ))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }

        class UserViewHolder(
            val binding: ViewHolderMutedUserBinding,
            onClick: (Int) -> Unit
        ) : RecyclerView.ViewHolder(binding.root) {
            init {
                binding.root.setOnClickListener {
                    // The position is read when the click happens rather than when the row is
                    // bound, so it reflects inserts and removals made since binding.
                    onClick(bindingAdapterPosition)
                }
            }

            companion object {
                const val VIEW_TYPE_USER = 0
            }
        }

        override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
            holder.binding
                .apply {
                    user = getItem(position)
                    // Applies the new user to the views immediately, so a recycled row does not
                    // briefly show the previous user.
                    executePendingBindings()
                }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
            val binding = ViewHolderMutedUserBinding.inflate(inflater, parent, false)

            return UserViewHolder(
                binding,
                onUnmuteClick
            )
        }
    }
}
