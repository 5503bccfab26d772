/*
 * Holds both sides of a follow relationship as read by Gson from the JSON keys named in the
 * SerializedName annotations. Target is read-only, while the blocking, muting and following flags
 * on source are vars, so callers can change them after parsing.
 */
package com.solvonex.mowen.albatross.follow

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
class Relationship {
    @b_2("target")
    var target = Target(0L, false, false)

    @b_2("source")
    var source = Source(0L, false, false, false, false, false)

    @Keep
    data class Target(@b_2("id") val id: Long,
                      @b_2("following") val following: Boolean,
                      @b_2("followed_by") val followedBy: Boolean)

    @Keep
    data class Source(@b_2("id") val id: Long,
                      @b_2("blocking") var blocking: Boolean = false,
                      @b_2("muting") var muting: Boolean = false,
                      @b_2("marked_spam") val markedSpam: Boolean,
                      @b_2("following") var following: Boolean,
                      @b_2("followed_by") val followedBy: Boolean)
}
