package com.solvonex.mowen.albatross.twitterlists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.TwitterListItemBaseBinding
import com.solvonex.mowen.albatross.R

/**
 * The user's lists as cards: a tap opens the list, a long press hands the card and its position on
 * (the lists screen's edit/delete/pin menu).
 */
class TwitterListsAdapter(
    private val onListClick: (TwitterList) -> Unit,
    private val longClick: ((View, Int) -> Unit)?
) : ListAdapter<TwitterList, TwitterListsAdapter.TwitterListViewHolder>(TwitterList.LIST_DIFF) {

    fun updateLists(lists: List<TwitterList>?) = submitList(lists)

    public override fun getItem(position: Int): TwitterList = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TwitterListViewHolder {
        val binding = DataBindingUtil.inflate<TwitterListItemBaseBinding>(
            LayoutInflater.from(parent.context), R.layout.view_holder_twitter_list, parent, false
        )
        return TwitterListViewHolder(binding, this)
    }

    override fun onBindViewHolder(holder: TwitterListViewHolder, position: Int) {
        holder.binding.setList(getItem(position))
        holder.binding.executePendingBindings()
    }

    class TwitterListViewHolder(val binding: TwitterListItemBaseBinding, adapter: TwitterListsAdapter) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { adapter.onListClick(adapter.getItem(it)) }
            }
            // As MessageLongClickListener's list-card kind does: the card and its position, consumed.
            adapter.longClick?.let { longClick ->
                binding.root.setOnLongClickListener { view -> bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { longClick(view, it) }; true }
            }
        }

        companion object {
            /** The long-press listener's kind for list cards. */
            @JvmField val viewType = 2
        }
    }
}
