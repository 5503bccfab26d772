/*
 * Pairs a list of tweets with a page token string, and @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.solvonex.mowen.albatross.client

import androidx.annotation.Keep
import com.solvonex.mowen.albatross.tweet.Tweet

@Keep
data class UserProfileTimeline(val tweets: List<Tweet>, val pageToken : String)
