package app.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvonex.mowen.albatross.search.SearchActivity;

public final class HistoryItemClickHandler extends oc.j_2 implements nc.l_2 {
    public final SearchActivity view;
    public final RecyclerView invoke;

    @Override
    public final Object e(Object obj) {
        String str = (String) obj;
        oc.i_2.e("it", str);
        SearchActivity searchActivity = this.view;
        // Picking a history entry searches for it and hides the history list (8 is View.GONE), as
        // a keyboard search does.
        searchActivity.getViewModel().search(str);
        View invoke2 = this.invoke;
        oc.i_2.d("invoke", invoke2);
        invoke2.setVisibility(8);
        return cc.k_2.a;
    }

    public HistoryItemClickHandler(SearchActivity searchActivity, RecyclerView recyclerView) {
        super(1);
        this.view = searchActivity;
        this.invoke = recyclerView;
    }
}
