/*
 * Dialog click listener that adds a user to a Twitter list in the background. When an entry is
 * tapped it starts an AddUserToListCoroutine in the stored scope on the m0_2.a dispatcher. The
 * coroutine gets the list, the tapped index and the list id. onClick returns at once and does no
 * work on the calling thread.
 */
package albatross.twitterlists;

import android.content.DialogInterface;

import java.util.List;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.m0_2;

public final class AddToListClickListener implements DialogInterface.OnClickListener {
    public final List list;
    public final long listId;
    public final c0_2 scope;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        List list = this.list;
        long listId = this.listId;
        kotlinx.coroutines.scheduling.c_2 dispatcher = m0_2.a;
        AddUserToListCoroutine addUserToListCoroutine = new AddUserToListCoroutine(list, which, listId, null);
        kotlinx.coroutines.g_2.f(scope, dispatcher, 0, addUserToListCoroutine, 2);
    }

    public AddToListClickListener(c0_2 coroutineScope, List list, long listId) {
        this.scope = coroutineScope;
        this.list = list;
        this.listId = listId;
    }
}
