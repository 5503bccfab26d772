/*
 * Lists saved search strings in a RecyclerView. The constructor reads a JSON array stored under
 * the key searchHistory in the default shared preferences, falling back to an empty array. It
 * keeps the result as the mutable items list and submits a copy for display. Other handlers in
 * this package edit items, submit a fresh list and save it, while the list on screen may be a
 * filtered subset of items. Every view holder is given the same HistoryClickListener for its row
 * clicks.
 */
package app.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.binding2.CaptionBinding;
import app.dm.ui.ClickHandler;

import com.solvonex.mowen.albatross.R;

import java.util.ArrayList;

/**
 * The unchecked warning covers the cast of the raw ArrayList from Gson to a list of strings.
 */
@SuppressWarnings("unchecked")
public final class HistoryAdapter extends ListAdapter<String, RecyclerView.ViewHolder> {
    public final HistoryClickListener clickListener;
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * The full history, which the filter watcher reads and the add and click handlers edit in
     * place, with new entries going to index 0; each submitList call in this package receives a
     * separate list, never this instance.
     */
    public ArrayList<String> items;

    public HistoryAdapter(final Context context, HistoryItemClickHandler listener) {
        super(new HistoryDiffCallback());
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Placeholder only; it is replaced by the parsed history before the first submit.
        this.items = new ArrayList<>();
        this.clickListener = new HistoryClickListener(this, listener);

        SharedPreferences sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key yields the default "[]", which parses to an empty list, so a first run
        // shows no rows.
        Object history = new com.google.gson.Gson().fromJson(sharedPreferences.getString("searchHistory", "[]"), ArrayList.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(history, "Gson().fromJson<ArrayLis\u2026), ArrayList::class.java)");
        // The list handed to submitList is a copy of items, so edits to items are not the shown list.
        this.items = (ArrayList<String>) history;
        submitList(new ArrayList<>(this.items));
    }

    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final CaptionBinding binding;

        public HistoryViewHolder(CaptionBinding captionBinding, HistoryClickListener historyClickListener) {
            super(captionBinding.getRoot());
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(historyClickListener, "onClick");
            this.binding = captionBinding;
            // The label and the icon share one handler, built from the adapter-wide click listener
            // and this holder.
            ClickHandler clickHandler = new ClickHandler(3, historyClickListener, this);
            captionBinding.label.setOnClickListener(clickHandler);
            captionBinding.icon.setOnClickListener(clickHandler);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        // getItem reads the submitted list, not items, so a position maps to the row as it is
        // shown, including after filtering.
        Object item = this.getItem(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        String str = (String) item;
        CaptionBinding captionBinding = viewHolder.binding;
        captionBinding.setCaption(str);
        // Runs the binding now rather than on the next frame, so a recycled row does not briefly
        // show its previous caption.
        captionBinding.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // The parent is passed for layout parameters, but attach is false because RecyclerView
        // attaches the holder view itself.
        CaptionBinding inflate = (CaptionBinding) androidx.databinding.DataBindingUtil.inflate(this.inflater, R.layout.view_holder_search_history, recyclerView, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, parent, false)");
        HistoryClickListener historyClickListener = this.clickListener;
        return new HistoryViewHolder(inflate, historyClickListener);
    }
}
