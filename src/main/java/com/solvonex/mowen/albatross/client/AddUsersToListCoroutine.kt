/*
 * Adds users to a list one request at a time. A failed user does not stop the loop, so the others
 * are still tried.
 */
package com.solvonex.mowen.albatross.client

import android.util.Log
import com.google.gson.JsonObject

/** Adds each user to the list, one request per user; true when every request succeeds. */
suspend fun AddUsersToListCoroutine(client: AlbatrossClient, userIds: List<Long>, listId: Long): Boolean {
    // No request is sent without a valid session.
    if (!client.isSessionValid()) return false
    var added = true
    for (userId in userIds) {
        try {
            val body = JsonObject()
            body.addProperty("user_id", userId.toString())
            val response = client.client.service.addUserToList(listId, body).execute()
            if (!response.isSuccessful) {
                Log.e("AlbClient-addToList", response.errorBody()?.string().toString())
                added = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            added = false
        }
    }
    // An empty userIds list sends nothing and returns true.
    return added
}
