/*
 * Handles a dialog button press in one of four ways, chosen by kind, and unpacks first and second
 * into the objects that branch needs. Kind 0 turns typed hex text into a color int for a callback.
 * Kind 1 stores a new tweet filter and republishes the list. Kind 2 launches a list submission
 * from a dialog, and every other kind launches a QueryDeleteContinuation coroutine for a user. The
 * branches share no state, and each relies on the constructor having been given objects of the
 * types its casts expect.
 */
package app.misc;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import albatross.twitterlists.ListCreateDialog;
import albatross.twitterlists.QueryDeleteContinuation;
import app.analytics.AnalyticsTracker;
import app.taltedex.EntryComparator;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.filter.FilterActivity;
import com.solvonex.mowen.albatross.filter.FilterViewModel;
import com.solvonex.mowen.albatross.filter.TweetFilter;
import com.solvonex.mowen.albatross.twitterlists.ListViewFragment;
import com.solvonex.mowen.albatross.twitterlists.TwitterList;
import com.twitter.sdk.android.core.models.User;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0, 1 or 2 falls to the last branch.
     */
    public final int kind;
    /**
     * Root view, word field, list dialog or list fragment, depending on kind; a mismatched type
     * fails with ClassCastException in onClick.
     */
    public final Object first;
    /**
     * Color callback, filter activity, list or user, matching the same kind.
     */
    public final Object second;

    public ActionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.kind) {
            case 0:
                View rootView = (View) this.first;
                Function1 listener = (Function1) this.second;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                // Color.parseColor throws IllegalArgumentException for text it cannot parse, so
                // the callback and the dismiss are both skipped in that case.
                String hexValue = ((TextView) rootView.findViewById(R.id.hex_val)).getText().toString();
                listener.invoke(Integer.valueOf(Color.parseColor(hexValue)));
                dialog.dismiss();
                return;
            case 1:
                EditText wordSelect = (EditText) this.first;
                FilterActivity this$0 = (FilterActivity) this.second;
                int i2 = FilterActivity.NO_CODE;
                Intrinsics.checkNotNullParameter(wordSelect, "$field");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                String filterText = wordSelect.getText().toString();
                AnalyticsTracker analytics = this$0.getAnalytics();
                analytics.getClass();
                Intrinsics.checkNotNullParameter(filterText, "filterText");
                // The event is logged before the filter is stored, so it is recorded even if
                // saving later throws.
                analytics.firebase.logEvent("filter_new", androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("filter_text", filterText)));
                FilterViewModel filterViewModel = (FilterViewModel) this$0.viewModel.getValue();
                filterViewModel.getClass();
                // Builds the list with the new filter first, then every filter already in the
                // flow; nothing here checks for duplicate text, so the same text can be added
                // twice.
                ArrayList<TweetFilter> filters = new ArrayList();
                filters.add(new TweetFilter(filterText));
                kotlinx.coroutines.flow.MutableStateFlow filtersFlow = filterViewModel.filters;
                filters.addAll((Collection) filtersFlow.getValue());
                // The prepended, unsorted order is what gets saved; only the value published to
                // the flow is sorted with EntryComparator.
                TweetFilter.Companion.saveFilters(filterViewModel.prefs, filters);
                filtersFlow.setValue(kotlin.collections.CollectionsKt.sortedWith(filters, new EntryComparator<>()));
                // Set only after the flow already holds the new list.
                this$0.reloadFilter = true;
                return;
            case 2:
                ListCreateDialog this$02 = (ListCreateDialog) this.first;
                TwitterList list = (TwitterList) this.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Empty input does nothing; any non-empty text launches SubmitListCoroutine on the
                // main dispatcher with the list and this dialog.
                if (String.valueOf(this$02.getInput().getText()).length() > 0) {
                    kotlinx.coroutines.BuildersKt.launch(this$02, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new ListCreateDialog.SubmitListCoroutine(list, this$02, null));
                    return;
                }
                return;
            default:
                ListViewFragment this$03 = (ListViewFragment) this.first;
                User user = (User) this.second;
                int i3 = ListViewFragment.DEFAULT_ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$03, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "$user");
                // Runs on the background Default dispatcher, unlike the list submission above,
                // which runs on Main.
                kotlinx.coroutines.BuildersKt.launch(this$03, kotlinx.coroutines.Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new QueryDeleteContinuation(this$03, user, null));
                return;
        }
    }
}
