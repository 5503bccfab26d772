package app.dm.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.c1;

import internal.Intrinsics;

import java.util.ArrayList;

/**
 * Handles a tap on a search suggestion. It adds the user to the owner's selection, shows the
 * selection, clears the search field and closes the popup.
 */
public final class SuggestionClickListener implements AdapterView.OnItemClickListener {
    public final ChooseUsersDialog owner;
    public final c1 popup;
    public final ArrayList suggestions;

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ChooseUsersDialog chooseUsersDialog = this.owner;
        Intrinsics.e("this$0", chooseUsersDialog);
        c1 popup = this.popup;
        Intrinsics.e("$this_apply", popup);
        ArrayList arrayList = this.suggestions;
        Intrinsics.e("$suggestions", arrayList);

        ArrayList list = chooseUsersDialog.selectedUsers;
        // Position indexes the suggestions list captured with this listener, so the popup must
        // show exactly that list in the same order.
        list.add(arrayList.get(position));
        chooseUsersDialog.adapter.submitList(list);
        chooseUsersDialog.binding.searchInput.setText("");

        popup.dismiss();
    }

    public SuggestionClickListener(ChooseUsersDialog chooseUsersDialog, c1 popup, ArrayList arrayList) {
        this.owner = chooseUsersDialog;
        this.popup = popup;
        this.suggestions = arrayList;
    }
}
