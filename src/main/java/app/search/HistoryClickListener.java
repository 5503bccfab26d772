package app.search;

import android.view.View;

import com.solvonex.mowen.albatross.R;

import java.util.ArrayList;

public final class HistoryClickListener extends oc.j_2 implements nc.p {
    public final HistoryAdapter adapter;
    public final nc.l_2<String, cc.k_2> listener;

    @Override
    public final Object C(Object obj, Object obj2) {
        View view = (View) obj;
        int intValue = ((Number) obj2).intValue();
        oc.i_2.e("view", view);
        int id = view.getId();
        HistoryAdapter historyAdapter = this.adapter;

        // Delete removes the entry at this position and saves the list. Search passes the entry to
        // the listener. Any other id does nothing.
        if (id != R.id.delete) {
            // The position is checked against the current size, since a row position may exceed it
            // after a removal.
            if (id == R.id.search && intValue < historyAdapter.a()) {
                String item = historyAdapter.j(intValue);
                oc.i_2.d("getItem(position)", item);
                listener.e(item);
            }
        } else if (intValue < historyAdapter.items.size()) {
            ArrayList<String> arrayList = historyAdapter.items;
            // items is edited in place before it is handed on and saved.
            arrayList.remove(intValue);
            f0.h_2 commitCallback = new f0.h_2(intValue, 1, historyAdapter);
            historyAdapter.d.b(arrayList, commitCallback);

            HistoryAdapter historyAdapter2 = historyAdapter;
            SearchHistoryKt.saveSearchHistory(historyAdapter2.context, arrayList);
        }
        return cc.k_2.a;
    }

    public HistoryClickListener(HistoryAdapter historyAdapter, HistoryItemClickHandler historyListener) {
        super(2);
        this.adapter = historyAdapter;
        this.listener = historyListener;
    }
}
