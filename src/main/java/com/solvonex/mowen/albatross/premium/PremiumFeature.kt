/*
 * Holds one premium feature's icon, title and description, plus a DiffUtil callback that list
 * adapters use to tell which entries stayed, moved or changed.
 */
package com.solvonex.mowen.albatross.premium

import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil

@Keep
data class PremiumFeature(val icon: Int,
                          val title: String,
                          val description: String) {
    companion object {
        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<PremiumFeature> = object : DiffUtil.ItemCallback<PremiumFeature>() {
            override fun areItemsTheSame(oldItem: PremiumFeature, newItem: PremiumFeature): Boolean {
                // Identity rests on icon and description, so two entries sharing both count as one
                // item even if their titles differ.
                return oldItem.icon == newItem.icon && oldItem.description == newItem.description
            }

            override fun areContentsTheSame(oldItem: PremiumFeature, newItem: PremiumFeature): Boolean {
                // DiffUtil asks this only for items already judged the same, so a title change
                // alone makes it rebind that row in place.
                return oldItem.title == newItem.title
            }
        }
    }
}
