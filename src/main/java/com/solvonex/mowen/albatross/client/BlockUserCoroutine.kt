/*
 * Blocks one user for the signed-in account through the service's blockUser call, which gets the
 * account's own id and a JSON body with the target id as a string. A rejected request logs the
 * error body, and any exception ends as false.
 */
package com.solvonex.mowen.albatross.client

import android.util.Log
import com.google.gson.JsonObject

/** Blocks userId for the signed-in user; true when the server accepts it. */
class BlockUserCoroutine(
    private val client: AlbatrossClient,
    private val userId: Long
) {
    suspend operator fun invoke(): Boolean {
        // A lapsed session answers false without any request.
        if (!client.isSessionValid()) return false
        return try {
            val body = JsonObject()
            body.addProperty("target_user_id", userId.toString())
            val response = client.client.service.blockUser(client.userId, body).execute()
            if (!response.isSuccessful) {
                Log.e("AlbClient-blockUser", response.errorBody()?.string().toString())
            }
            response.isSuccessful
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
