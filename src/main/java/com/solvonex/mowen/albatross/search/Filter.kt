/*
 * Holds search filter settings; toPreference joins content, verified, media and retweets with
 * "::".
 */
package com.solvonex.mowen.albatross.search

import androidx.annotation.Keep

@Keep
data class Filter(
    val content: Int,
    val verified: Boolean,
    val media: Boolean,
    val retweets: Boolean
) {

    fun toPreference(): String = "$content::$verified::$media::$retweets"

    companion object
}
