/*
 * Runs a search for a chosen history string through the activity's view model, then hides the
 * given RecyclerView, 8 being View.GONE.
 */
package app.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvonex.mowen.albatross.search.SearchActivity;

public final class HistoryItemClickHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public final SearchActivity view;
    /**
     * The RecyclerView that is hidden once search has been called.
     */
    public final RecyclerView invoke;

    @Override
    public final kotlin.Unit invoke(String obj) {
        String str = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "it");
        SearchActivity searchActivity = this.view;
        searchActivity.getViewModel().search(str);
        View invoke2 = this.invoke;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(invoke2, "invoke");
        invoke2.setVisibility(8);
        return kotlin.Unit.INSTANCE;
    }

    public HistoryItemClickHandler(SearchActivity searchActivity, RecyclerView recyclerView) {
        super(1);
        this.view = searchActivity;
        this.invoke = recyclerView;
    }
}
