/*
 * Turns a list of TweetFilter values into rows, one per filter. ListAdapter uses
 * TweetFilter.DIFF_CALLBACK to work out row changes when a new list is submitted. Every view
 * holder shares the single FilterLongClickHandler that the adapter creates, and that handler reads
 * back through this adapter to find the filter at a position.
 */
package com.solvonex.mowen.albatross.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.FilterBinding;
import app.dm.ui.MessageLongClickListener;

import com.solvonex.mowen.albatross.R;

import menu.MessageMenuItemClickListener;

public final class FilterAdapter extends ListAdapter<TweetFilter, RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    /**
     * Created once and passed to every view holder. It holds a reference back to this adapter so
     * it can read getCurrentList() when a row is long-clicked.
     */
    public final FilterLongClickHandler longClickHandler;

    public static final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final FilterBinding binding;
        public static final int NO_POSITION = RecyclerView.NO_POSITION;

        public FilterViewHolder(FilterBinding binding, FilterLongClickHandler longClick) {
            super(binding.getRoot());
            this.binding = binding;
            // A long-click listener is attached once per holder when it is created, not on each
            // bind, so recycled rows keep it.
            this.itemView.setOnLongClickListener(new MessageLongClickListener(longClick, this, 1));
        }
    }

    public FilterAdapter(Context context, MessageMenuItemClickListener messageMenuItemClickListener) {
        super(TweetFilter.DIFF_CALLBACK);
        this.inflater = LayoutInflater.from(context);
        this.longClickHandler = new FilterLongClickHandler(context, this, messageMenuItemClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = this.inflater;
        FilterBinding itemFilterBinding = DataBindingUtil.inflate(inflater, R.layout.view_holder_filter, parent, false, null);
        FilterLongClickHandler longClickHandler = this.longClickHandler;
        FilterViewHolder filterViewHolder = new FilterViewHolder(itemFilterBinding, longClickHandler);
        return filterViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        TweetFilter filter = this.getItem(position);
        FilterBinding binding = filterViewHolder.binding;
        // executePendingBindings applies the new filter right away rather than on the next frame,
        // so a recycled row never shows the previous filter's text.
        binding.setFilter(filter);
        binding.executePendingBindings();
    }
}
