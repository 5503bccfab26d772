package app.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t_2;

import app.binding2.CaptionBinding;
import app.dm.ui.ClickHandler;

import com.solvonex.mowen.albatross.R;

import java.util.ArrayList;

/**
 * Lists saved search strings. items holds the full history, and HistoryAddHandler and
 * HistoryClickListener edit it in place.
 */
@SuppressWarnings("unchecked")
public final class HistoryAdapter extends t_2<String, RecyclerView.a0_2> {
    public final HistoryClickListener clickListener;
    public final Context context;
    public final LayoutInflater inflater;
    public ArrayList<String> items;

    public HistoryAdapter(final Context context, HistoryItemClickHandler listener) {
        super(new HistoryDiffCallback());
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        this.clickListener = new HistoryClickListener(this, listener);

        SharedPreferences sharedPreferences = context.getSharedPreferences(androidx.preference.e.b(context), 0);
        // A missing key falls back to "[]", giving an empty list. The parse is to a raw ArrayList,
        // so the cast below assumes the stored JSON holds only strings.
        Object history = new u9.e().c(sharedPreferences.getString("searchHistory", "[]"), ArrayList.class);
        oc.i_2.d("Gson().fromJson<ArrayLis\u2026), ArrayList::class.java)", history);
        // items and the list handed to k are the same object.
        k(this.items = (ArrayList<String>) history);
    }

    public static final class HistoryViewHolder extends RecyclerView.a0_2 {
        public final CaptionBinding binding;

        public HistoryViewHolder(CaptionBinding captionBinding, HistoryClickListener historyClickListener) {
            super(captionBinding.e_3);
            oc.i_2.e("onClick", historyClickListener);
            this.binding = captionBinding;
            // One handler serves both the label and the icon.
            ClickHandler clickHandler = new ClickHandler(3, historyClickListener, this);
            captionBinding.label.setOnClickListener(clickHandler);
            captionBinding.icon.setOnClickListener(clickHandler);
        }
    }

    @Override
    public final void f(RecyclerView.a0_2 holder, int position) {
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        Object item = this.j(position);
        oc.i_2.d("getItem(position)", item);
        String str = (String) item;
        CaptionBinding captionBinding = viewHolder.binding;
        captionBinding.setCaption(str);
        captionBinding.f();
    }

    @Override
    public final RecyclerView.a0_2 g(RecyclerView recyclerView, int i) {
        oc.i_2.e("parent", recyclerView);
        // The view type is ignored. Every row uses the same history layout.
        CaptionBinding inflate = (CaptionBinding) ViewDataBinding.h(this.inflater, R.layout.view_holder_search_history, recyclerView, false, null);
        oc.i_2.d("inflate(layoutInflater, parent, false)", inflate);
        HistoryClickListener historyClickListener = this.clickListener;
        return new HistoryViewHolder(inflate, historyClickListener);
    }
}
