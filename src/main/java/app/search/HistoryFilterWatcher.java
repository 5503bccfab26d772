/*
 * Filters the search history while the user types. Each text change makes the history list visible
 * if it was gone, then submits the entries of the full history that contain the typed text.
 * Because it filters items rather than the list on screen, deleting characters widens the result
 * again. The before and after callbacks do nothing.
 */
package app.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solvonex.mowen.albatross.search.SearchActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class HistoryFilterWatcher implements TextWatcher{
    public final SearchActivity activity;
    @Override
    public final void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
    }
    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        SearchActivity searchActivity = this.activity;
        View history = searchActivity.getBinding().history;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(history, "binding.history");
        // 8 and 0 are View.GONE and View.VISIBLE; the editor search action hides this list, and
        // typing brings it back.
        if (history.getVisibility() == 8) {
            View history2 = searchActivity.getBinding().history;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(history2, "binding.history");
            history2.setVisibility(0);
        }
        HistoryAdapter historyAdapter = searchActivity.historyAdapter;
        if (historyAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
            throw null;
        }
        String obj = String.valueOf(text);
        ArrayList<String> arrayList = historyAdapter.items;
        // With an empty history nothing is submitted, and the list stays as it was.
        if (!arrayList.isEmpty()) {
            ArrayList<String> arrayList2 = new ArrayList<>();
            Iterator<String> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                String element = iterator.next();
                // This is a case-sensitive substring test. Empty text matches every entry, so
                // clearing the field shows the whole history again, and typing ab keeps cab but
                // not AB.
                boolean matches = kotlin.text.StringsKt.contains(element, obj, false);
                if (matches) {
                    arrayList2.add(element);
                }
            }
            // A fresh list is built on each change, so ListAdapter always sees a new instance to
            // diff.
            historyAdapter.submitList(arrayList2);
        }
    }
    public HistoryFilterWatcher(SearchActivity searchActivity) {
        super();
        this.activity = searchActivity;
    }
    @Override
    public final void afterTextChanged(Editable p0){
    }
}
