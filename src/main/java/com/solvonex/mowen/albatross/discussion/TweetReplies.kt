package com.solvonex.mowen.albatross.discussion

import com.solvonex.mowen.albatross.tweet.Tweet

/** The name the reply builders read a tweet's reply count under. */
fun Tweet.getReplyCount() = replyCount
