package com.solvonex.mowen.albatross.thread

import com.solvonex.mowen.albatross.tweet.Tweet

/** The id of the tweet this one replies to (0 for none), the name the thread walk reads. */
val Tweet.inReplyToStatusId: Long get() = sessionSuffix
