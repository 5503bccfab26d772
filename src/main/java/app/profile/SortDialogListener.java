/*
 * Handles clicks in three dialogs, chosen by kind, each branch casting the scope and the data
 * object to the types it needs. Kind 0 starts UpdateQuoteCoroutine on the main dispatcher for an
 * EditProfileActivity and its EditText. Kind 1 stores the picked trend sort label in preferences,
 * sets it on TrendsViewModel and reloads trends on the default dispatcher. Any other kind saves
 * the picked list sort index, sets it on TwitterListsViewModel and starts SetSortModeContinuation
 * on the main dispatcher.
 */
package app.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import app.settings2.AppPreferences;
import app.store.ChildViews;
import app.trends.LoadTrendsJob;
import app.trends.TrendsViewModel;
import app.ui2.BaseActivity;
import albatross.twitterlists.ListNavigator;
import albatross.twitterlists.SetSortModeContinuation;
import com.solvonex.mowen.albatross.profile.EditProfileActivity;
import com.solvonex.mowen.albatross.profile.UpdateQuoteCoroutine;
import com.solvonex.mowen.albatross.trends.TrendsScreen;
import com.solvonex.mowen.albatross.twitterlists.TwitterListsViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

public final class SortDialogListener implements DialogInterface.OnClickListener {
	public final int kind;
	public final Object data;
	/**
	 * Per kind this is an EditProfileActivity, a TrendsScreen or a BaseActivity, and data is the
	 * EditText, the option strings or the ListNavigator.
	 */
	public final CoroutineScope owner;

	public SortDialogListener(CoroutineScope scope, Object obj, int i) {
		this.kind = i;
		this.owner = scope;
		this.data = obj;
	}

	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialogInterface, int i) {
		int kind = this.kind;
		Object obj = this.data;
		CoroutineScope owner = this.owner;
		switch (kind) {
			case 0:
				EditProfileActivity activity = (EditProfileActivity) owner;
				EditText edit = (EditText) obj;
				int i2 = EditProfileActivity.UNSET_VALUE;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				Intrinsics.checkNotNullParameter(edit, "$edit");
				BuildersKt.launch(activity, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new UpdateQuoteCoroutine(activity, edit, null));
				return;
			case 1:
				TrendsScreen trendsScreen = (TrendsScreen) owner;
				String[] strArr = (String[]) obj;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trendsScreen, "this$0");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(strArr, "$options");
				dialogInterface.dismiss();
				AppPreferences prefs = (AppPreferences) trendsScreen.modelLazy.getValue();
				// i is the index of the tapped option, so strArr[i] is its label; tapping the
				// second option stores strArr[1].
				String value = strArr[i];
				prefs.getClass();
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
				SharedPreferences preferences = prefs.getPreferences();
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(preferences, "preferences");
				SharedPreferences.Editor editor = preferences.edit();
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editor, "editor");
				editor.putString("trendSort", value);
				editor.apply();
				String sortOrder = strArr[i];
				TrendsViewModel viewModel = trendsScreen.viewModel;
				viewModel.getClass();
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sortOrder, "value");
				viewModel.sortOrder = sortOrder;
				// The sort order is set before the load starts, so LoadTrendsJob runs against the
				// new value; it runs in the view model scope on the default dispatcher and is
				// cancelled when the view model is cleared.
				BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadTrendsJob(viewModel, null));
				return;
			default:
				Context context = (BaseActivity) owner;
				ListNavigator listNavigator = (ListNavigator) obj;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listNavigator, "this$0");
				// This branch reads the default shared preferences directly rather than through
				// AppPreferences.
				SharedPreferences prefs2 = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefs2, "getDefaultSharedPreferences(context)");
				SharedPreferences.Editor editor2 = prefs2.edit();
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editor2, "editor");
				// The raw option index is stored, not a label, so the order of the options in the
				// dialog defines what each stored number means.
				editor2.putInt("listsSort", i);
				editor2.apply();
				TwitterListsViewModel twitterListsViewModel = listNavigator.viewModel;
				twitterListsViewModel.sortOrder = i;
				// The sort index is set on the view model before SetSortModeContinuation is
				// launched in its scope on the main dispatcher.
				BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(twitterListsViewModel), kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new SetSortModeContinuation(twitterListsViewModel, null));
				return;
		}
	}
}
