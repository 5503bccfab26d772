package com.solvonex.mowen.albatross.twitterlists

import albatross.twitterlists.AddUserToListDialog
import albatross.twitterlists.FetchListsCoroutine
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

/**
 * The profile menu's "add to list": fetches the signed-in user's lists and offers them in a dialog;
 * the tapped list gets the user as a member.
 */
suspend fun addUserToList(context: Context, userId: Long) {
    val lists = FetchListsCoroutine() ?: return
    val scope = context as? CoroutineScope ?: MainScope()
    withContext(Dispatchers.Main) { with(AddUserToListDialog(context, lists, userId)) { scope.invoke() } }
}
