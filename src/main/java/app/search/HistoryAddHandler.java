package app.search;

import com.solvonex.mowen.albatross.search.SearchActivity;

import java.util.ArrayList;

public final class HistoryAddHandler extends oc.j_2 implements nc.l_2 {
    public final SearchActivity activity;

    @Override
    public final Object e(Object obj) {
        String str = (String) obj;
        SearchActivity searchActivity = this.activity;
        if (!oc.i_2.a(searchActivity.getBinding().search.getText().toString(), str)) {
            searchActivity.getBinding().search.setText(str);
        }
        HistoryAdapter historyAdapter = searchActivity.historyAdapter;
        // If historyAdapter has not been set yet, this path ends in a throw.
        if (historyAdapter == null) {
            oc.i_2.k("historyAdapter");
            throw null;
        }
        oc.i_2.d("currentSearch", str);
        ArrayList<String> arrayList = historyAdapter.items;
        // A query already in the history is neither re-added nor moved. A new one goes to the
        // front and the list is saved right away.
        if (!arrayList.contains(str)) {
            arrayList.add(0, str);
            historyAdapter.k(arrayList);
            SearchHistoryKt.saveSearchHistory(historyAdapter.context, arrayList);
        }
        return cc.k_2.a;
    }

    public HistoryAddHandler(SearchActivity searchActivity) {
        super(1);
        this.activity = searchActivity;
    }
}
