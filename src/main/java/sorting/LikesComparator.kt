package sorting

import com.solvonex.mowen.albatross.tweet.Tweet

/** Orders replies by their likes, most first (the replies sort setting "Likes"). */
class LikesComparator : Comparator<Tweet> {
    override fun compare(first: Tweet, second: Tweet) = second.favoriteCount.compareTo(first.favoriteCount)
}
