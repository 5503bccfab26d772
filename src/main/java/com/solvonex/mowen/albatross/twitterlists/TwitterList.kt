/*
 * Models a Twitter list and builds one from a JSON response whose "data" object holds the list
 * fields, whose "pinned_lists" array marks pinned ids and whose "includes.users" array supplies
 * the attached user. A DiffUtil callback lets RecyclerView adapters match lists by id and compare
 * a few changeable fields.
 */
package com.solvonex.mowen.albatross.twitterlists

import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil
import com.twitter.sdk.android.core.models.User
import app.misc.LinkUtils.client
import app.misc.fromJsonV2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

@Keep
data class TwitterList(
    var id: Long,
    var ownerId: Long,
    var name: String,
    var desc: String,
    var memberCount: Int,
    var mode: String,
    var following: Boolean,
    var isPinned: Boolean,
    var user: User?
) {
    /**
     * True when the attached user's screen name equals client.userName.
     */
    val own: Boolean
        get() = user?.screenName == client.userName

    companion object {
        /**
         * Returns null when the node has no "data" object. "id", "owner_id" and "name" are read
         * without null checks, while a missing description becomes "" and a missing member count
         * becomes 0.
         */
        fun fromJson(node: JsonObject): TwitterList? =
            (node.get("data") as? JsonObject)?.let { data ->
                val idNode = data.get("id").asLong
                // The id is matched as a string, so for id 42 only a "42" string entry in
                // "pinned_lists" marks the list pinned. A missing array leaves pinNode null, which
                // counts as not pinned.
                val pinNode = (node.get("pinned_lists") as? JsonArray)?.contains(
                    JsonPrimitive(
                        idNode.toString()
                    )
                )
                val idNumNode = idNode
                val ownerIdNode = data.get("owner_id").asLong
                val nameNode = data.get("name").asString
                val descNode = data.get("description")?.asString ?: ""
                val memberCountNode = data.get("member_count")?.asInt ?: 0
                val modeNode: String =
                    if (data.get("private")?.asBoolean == true) "private" else "public"
                val isPinnedNode = pinNode == true
                // Only the first entry of includes.users is converted, and without one the user
                // stays null.
                val user = (node.get("includes") as? JsonObject)?.getAsJsonArray("users")?.firstOrNull()?.let {
                    fromJsonV2(it, null)
                }
                // Following is not read from the JSON and always starts false.
                TwitterList(
                    idNumNode, ownerIdNode, nameNode, desc = descNode, memberCountNode,
                    modeNode, following = false, isPinnedNode, user
                )
            }

        internal val LIST_DIFF = object : DiffUtil.ItemCallback<TwitterList>() {
            override fun areItemsTheSame(
                oldItem: TwitterList,
                newItem: TwitterList
            ): Boolean = oldItem.id == newItem.id

            // Only member count, following and pin state are compared, so a renamed list with the
            // same id and counts is not redrawn.
            override fun areContentsTheSame(
                oldItem: TwitterList,
                newItem: TwitterList
            ): Boolean = oldItem.memberCount == newItem.memberCount &&
                    oldItem.following == newItem.following && oldItem.isPinned == newItem.isPinned
        }
    }
}
