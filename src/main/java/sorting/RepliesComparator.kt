package sorting

import com.solvonex.mowen.albatross.tweet.Tweet

/** Orders replies by their replies, most first (the replies sort setting "Replies"). */
class RepliesComparator : Comparator<Tweet> {
    override fun compare(first: Tweet, second: Tweet) = second.replyCount.compareTo(first.replyCount)
}
