/*
 * Starts a search when the keyboard's search action is pressed on a non-empty query, then hides
 * the history list and the keyboard.
 */
package app.search;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.misc.ViewUtilsKt;

import com.solvonex.mowen.albatross.search.SearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        SearchActivity searchActivity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchActivity, "this$0");
        // The text is not trimmed, so a query made only of spaces still passes the length check.
        String query = textView.getText().toString();
        // 3 is the IME search action
        if (query.length() > 0 && actionId == 3) {
            searchActivity.getViewModel().search(query);
            View history = searchActivity.getBinding().history;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(history, "binding.history");
            // 8 is View.GONE, so the history list stops taking space under the results.
            history.setVisibility(8);
            EditText search = searchActivity.getBinding().search;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(search, "binding.search");
            ViewUtilsKt.hideKeyboard(search);
        }
        // Returns true for every action, so the event is consumed even when no search ran, such as
        // for an empty query or a different action id.
        return true;
    }

    public SearchEditorActionListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
}
