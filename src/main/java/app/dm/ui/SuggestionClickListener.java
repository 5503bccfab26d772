/*
 * Handles a tap in the user-suggestion popup. The tapped user is appended to the owning
 * ChooseUsersDialog's selectedUsers and the adapter gets a copy of that list. Then the search
 * field is cleared and the popup closes.
 */
package app.dm.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SuggestionClickListener implements AdapterView.OnItemClickListener {
    public final ChooseUsersDialog owner;
    public final ListPopupWindow popup;
    /**
     * The list of suggestions the popup was showing; position indexes into it, so it must match
     * the popup's adapter order.
     */
    public final ArrayList suggestions;

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ChooseUsersDialog chooseUsersDialog = this.owner;
        Intrinsics.checkNotNullParameter(chooseUsersDialog, "this$0");
        ListPopupWindow popup = this.popup;
        Intrinsics.checkNotNullParameter(popup, "$this_apply");
        ArrayList arrayList = this.suggestions;
        Intrinsics.checkNotNullParameter(arrayList, "$suggestions");

        ArrayList list = chooseUsersDialog.selectedUsers;
        // No duplicate check is made, so picking the same user twice adds it twice; a position
        // outside the list throws IndexOutOfBoundsException.
        list.add(arrayList.get(position));
        // A new list is submitted, so the adapter never holds the list that later taps change.
        chooseUsersDialog.adapter.submitList(new ArrayList(list));
        // Clearing the text also fires the search field's text watcher.
        chooseUsersDialog.binding.searchInput.setText("");

        popup.dismiss();
    }

    public SuggestionClickListener(ChooseUsersDialog chooseUsersDialog, ListPopupWindow popup, ArrayList arrayList) {
        this.owner = chooseUsersDialog;
        this.popup = popup;
        this.suggestions = arrayList;
    }
}
