/*
 * Records a finished search. It shows the string in the search field and adds it to the front of
 * the history if it is not already there. It then redisplays the full history and saves it to
 * preferences.
 */
package app.search;

import com.solvonex.mowen.albatross.search.SearchActivity;

import java.util.ArrayList;

public final class HistoryAddHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public final SearchActivity activity;

    @Override
    public final kotlin.Unit invoke(String obj) {
        String str = (String) obj;
        SearchActivity searchActivity = this.activity;
        // Skipping an unchanged string avoids a setText, which would notify the field's text
        // watchers again.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(searchActivity.getBinding().search.getText().toString(), str)) {
            searchActivity.getBinding().search.setText(str);
        }
        HistoryAdapter historyAdapter = searchActivity.historyAdapter;
        if (historyAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "currentSearch");
        ArrayList<String> arrayList = historyAdapter.items;
        // A string already in the history keeps its old position; it is not moved to the front.
        if (!arrayList.contains(str)) {
            arrayList.add(0, str);
            // A copy of the full list is submitted, so any filtered view left from typing is
            // replaced.
            historyAdapter.submitList(new ArrayList<>(arrayList));
            SearchHistoryKt.saveSearchHistory(historyAdapter.context, arrayList);
        }
        return kotlin.Unit.INSTANCE;
    }

    public HistoryAddHandler(SearchActivity searchActivity) {
        super(1);
        this.activity = searchActivity;
    }
}
