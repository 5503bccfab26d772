/*
 * Handles clicks on history rows, given the clicked view and its adapter position. The search id
 * hands the row's string to the item listener. The delete id removes the string from both the full
 * history and the list on screen, then saves the history. Positions at or beyond the item count
 * are ignored, as are all other ids.
 */
package app.search;

import android.view.View;

import com.solvonex.mowen.albatross.R;

import java.util.ArrayList;

public final class HistoryClickListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<View, Integer, kotlin.Unit> {
    public final HistoryAdapter adapter;
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> listener;

    @Override
    public final kotlin.Unit invoke(View obj, Integer obj2) {
        View view = (View) obj;
        int intValue = ((Number) obj2).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        int id = view.getId();
        HistoryAdapter historyAdapter = this.adapter;

        if (id != R.id.delete) {
            if (id == R.id.search && intValue < historyAdapter.getItemCount()) {
                // Reads the shown list, so a position in a filtered view still picks the string
                // that was tapped.
                String item = historyAdapter.getCurrentList().get(intValue);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
                listener.invoke(item);
            }
        } else if (intValue < historyAdapter.getItemCount()) {
            ArrayList<String> arrayList = historyAdapter.items;
            String shown = historyAdapter.getCurrentList().get(intValue);
            // Removal is by value, not by position, because a position in the shown list need not
            // match the same index in items; remove takes out the first equal entry.
            arrayList.remove(shown);
            // The entry goes from the list on screen too, which may be the filtered copy.
            ArrayList<String> remaining = new ArrayList<>(historyAdapter.getCurrentList());
            remaining.remove(shown);
            // A new list instance is needed, since ListAdapter ignores a submit of the list it
            // already holds.
            historyAdapter.submitList(remaining);

            HistoryAdapter historyAdapter2 = historyAdapter;
            SearchHistoryKt.saveSearchHistory(historyAdapter2.context, arrayList);
        }
        return kotlin.Unit.INSTANCE;
    }

    public HistoryClickListener(HistoryAdapter historyAdapter, HistoryItemClickHandler historyListener) {
        super(2);
        this.adapter = historyAdapter;
        this.listener = historyListener;
    }
}
