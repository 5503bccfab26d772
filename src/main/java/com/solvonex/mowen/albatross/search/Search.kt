/*
 * Pairs the user list and the tweet list that one search returns together.
 */
package com.solvonex.mowen.albatross.search

import androidx.annotation.Keep
import com.solvonex.mowen.albatross.tweet.Tweet
import com.twitter.sdk.android.core.models.User

@Keep data class Search(
    val users: List<User>,
    val tweets: List<Tweet>
)
