/*
 * Diffs users for the list adapter: equal ids mean the same row, and an equal name means unchanged
 * contents, so edits to other fields alone do not rebind that row.
 */
package com.solvonex.mowen.albatross.widget;

import androidx.recyclerview.widget.DiffUtil;

import com.twitter.sdk.android.core.models.User;

import kotlin.jvm.internal.Intrinsics;

public final class UserDiffCallback extends DiffUtil.ItemCallback<User> {
    @Override
    public final boolean areContentsTheSame(final User oldItem, final User newItem) {
        return Intrinsics.areEqual(oldItem.name, newItem.name);
    }

    @Override
    public final boolean areItemsTheSame(final User oldItem, final User newItem) {
        return oldItem.id == newItem.id;
    }
}
