package sorting

import com.solvonex.mowen.albatross.tweet.Tweet

/** Orders replies by their retweets, most first (the replies sort setting "Retweets"). */
class RetweetsComparator : Comparator<Tweet> {
    override fun compare(first: Tweet, second: Tweet) = second.retweetCount.compareTo(first.retweetCount)
}
