package app.discussion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.main.ReplyProvider
import app.tweet.ui.QuoteTweetViewHolder
import app.tweet.ui.ReplyTweetViewHolder
import app.tweet.ui.TweetAction
import app.tweet.ui.TweetPresenter
import app.tweet.ui.TweetViewHolder
import app.ui2.BaseActivity
import com.solvonex.mowen.albatross.Layouts
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.tweet.Tweet
import text.links.LinkTouchMovementMethod

/** The name the home screen's reply pane uses for the discussion list. */
typealias TweetsAdapter = DiscussionAdapter

/**
 * A tweet's discussion: the reply chain above it, the tweet, then its replies, with the builders'
 * templates (negative ids) drawn as a "Replies" header (-40) or a plain spacer. A tap on a row hands the
 * tweet to [selectListener]; the row's buttons act through a [TweetPresenter]. [replyProvider] builds the
 * discussion when the list is given a tweet through [updateTweets] (the tablet reply pane).
 */
class DiscussionAdapter(
    val context: BaseActivity,
    var selectedId: Long,
    val selectListener: (View, Tweet) -> Unit,
    val replyProvider: ReplyProvider
) : ListAdapter<Tweet, RecyclerView.ViewHolder>(Tweet.DIFF_CALLBACK) {

    private val presenter = TweetPresenter(context)
    private val method: LinkTouchMovementMethod by lazy { Layouts.createServices(context) as LinkTouchMovementMethod }
    private val inflater = LayoutInflater.from(context)

    class TemplateViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** Shows [tweets]' first tweet with its chain and replies (an empty list clears the pane). */
    suspend fun updateTweets(tweets: List<Tweet>) {
        val tweet = tweets.firstOrNull()
        selectedId = tweet?.id ?: -1L
        submitList(if (tweet == null) emptyList() else replyProvider.replies(context, tweet))
    }

    override fun getItemViewType(position: Int): Int {
        val tweet = getItem(position)
        return when {
            tweet.id < 0 -> 0
            tweet.isQuote -> 2
            tweet.sessionSuffix > 0 -> 3
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> TemplateViewHolder(inflater.inflate(R.layout.view_holder_reply_to_header, parent, false) as TextView)
        2 -> QuoteTweetViewHolder(QuoteTweetViewHolder.Inflater.inflate(inflater, parent), method, ::onAction)
        3 -> ReplyTweetViewHolder(ReplyTweetViewHolder.Inflater.inflate(inflater, parent), method, ::onAction)
        else -> TweetViewHolder(TweetViewHolder.Factory.inflate(inflater, parent as RecyclerView), method, ::onAction)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tweet = getItem(position)
        when (holder) {
            is TemplateViewHolder -> holder.text.text = if (tweet.id == -40L) context.getString(R.string.title_replies) else ""
            is QuoteTweetViewHolder -> holder.bind(tweet)
            is ReplyTweetViewHolder -> holder.bind(tweet)
            is TweetViewHolder -> holder.bind(tweet)
        }
    }

    /** A row's button or the row itself, as the timeline's rows act. */
    private fun onAction(view: View, action: TweetAction, position: Int) {
        val tweet = getItem(position) ?: return
        when (view.id) {
            R.id.favorite -> presenter.favoriteClicked(view, tweet) {}
            R.id.favorite_count, R.id.quote_count, R.id.reply_count, R.id.retweet_count -> presenter.openRetweetStats(tweet.id)
            R.id.inner -> presenter.openTweet(view, tweet.quoteId, tweet.quoteTag, true)
            R.id.inner_profile -> presenter.openProfile(view, tweet.quoteTag)
            R.id.more -> presenter.showMoreMenu(tweet)
            R.id.profile -> presenter.openProfile(view, if (tweet.isRetweet) tweet.originalTag else tweet.tag)
            R.id.reply -> presenter.replyClicked(context, tweet)
            R.id.retweet -> presenter.retweetClicked(view, tweet)
            R.id.retweeted -> presenter.openProfile(view, tweet.tag)
            R.id.share -> presenter.shareClicked(context, tweet)
            else -> if (action == TweetAction.TAP) selectListener(view, tweet)
        }
    }
}
