/*
 * Builds a dialog for picking users. It inflates a search layout and shows the picked users in a
 * RecyclerView through a FollowAdapter with its follow button hidden. Its positive button is wired
 * to a listener that starts a submit coroutine with the caller's callback. Picked users accumulate
 * in selectedUsers, which SuggestionClickListener appends to from the suggestion popup. Background
 * work runs in the owning activity's coroutine scope.
 */
package app.dm.ui;

import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.SearchBindingBase;
import app.ui2.BaseActivity;

import albatross.twitterlists.UserAddedAction;

import kotlin.collections.CollectionsKt;

import com.solvonex.mowen.albatross.R;
import com.twitter.sdk.android.core.models.User;

import kotlin.coroutines.CoroutineContext;

import follow.FollowAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ChooseUsersDialog implements CoroutineScope {
    /**
     * Not assigned by the constructor, so it stays null until set elsewhere.
     */
    public ListPopupWindow popup;
    public final BaseActivity context;
    public final long sessionId;
    public final SearchBindingBase binding;
    public final FollowAdapter adapter;
    public final AlertDialog dialog;
    /**
     * Starts as an empty list; the field is not final, so it can be replaced as a whole.
     */
    public List<? extends User> suggestions;
    /**
     * Holds users in the order they were picked; SuggestionClickListener appends here and hands
     * the adapter a copy.
     */
    public final ArrayList<User> selectedUsers;

    /**
     * Reuses the activity's coroutine context, so every launch from this dialog becomes a child of
     * whatever job the activity holds and is cancelled with it.
     */
    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context.getCoroutineContext();
    }

    public ChooseUsersDialog(BaseActivity baseActivity, long sessionId, UserAddedAction onUserAdded) {
        Intrinsics.checkNotNullParameter(baseActivity, "context");
        this.context = baseActivity;
        this.sessionId = sessionId;
        SearchBindingBase searchBindingBase = (SearchBindingBase) DataBindingUtil.inflate(LayoutInflater.from(baseActivity), R.layout.dialog_choose_users, null, false);
        Intrinsics.checkNotNullExpressionValue(searchBindingBase, "inflate(LayoutInflater.from(context), null, false)");
        this.binding = searchBindingBase;
        // Row actions in the selected-users list do nothing; the adapter gets a callback that only
        // checks its argument.
        NoOpUserAction noOpUserAction = NoOpUserAction.instance;
        FollowAdapter followAdapter = new FollowAdapter(baseActivity, noOpUserAction);
        followAdapter.setFollowButtonVisible(false);
        followAdapter.notifyDataSetChanged();
        this.adapter = followAdapter;
        // The positive button uses mode 0 of DialogButtonListener, which casts its third argument
        // to Function0 and launches AddUsersSubmit with it; the negative button has no listener.
        AlertDialog create = new AlertDialog.Builder(baseActivity).setView(searchBindingBase.getRoot()).setPositiveButton((int) R.string.action_okay, new DialogButtonListener(0, this, onUserAdded)).setNegativeButton(17039360, null).create();
        Intrinsics.checkNotNullExpressionValue(create, "Builder(context)\n       \u2026, null)\n        .create()");
        this.dialog = create;
        this.suggestions = CollectionsKt.emptyList();
        this.selectedUsers = new ArrayList<>();
        // Starts AddUsersLoader on the default dispatcher before the list and search listener
        // below are set up; it runs on another thread, so it may finish before or after them.
        BuildersKt.launch(this, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new AddUsersLoader(this, null));
        RecyclerView recyclerView = searchBindingBase.list;
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(baseActivity));
        recyclerView.setAdapter(followAdapter);
        // Every edit in the search field goes to UserSearchWatcher with this dialog as its owner.
        this.binding.searchInput.addTextChangedListener(new UserSearchWatcher(this));
    }
}
