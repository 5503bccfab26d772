/*
 * Holds one conversation row and sends taps on the whole row and on the avatar to the same onClick
 * callback, each through its own listener that also receives this holder.
 */
package app.dm.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.compose.ReplyClickListener;

import app.binding2.ConversationItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DirectConversationViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ConversationItemBinding binding;

    public DirectConversationViewHolder(ConversationItemBinding binding, Function2<? super View, ? super Integer, Unit> onClick) {
        // binding is dereferenced here before any check, so a null binding fails in the super
        // call.
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        View root = binding.getRoot();
        this.binding = binding;
        root.setOnClickListener(new ClickHandler(0, onClick, DirectConversationViewHolder.this));
        binding.avatar.setOnClickListener(new ReplyClickListener(1, onClick, this));
    }

}
