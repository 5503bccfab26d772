/*
 * Each time the selected tweet is emitted, the reply container is cleared and a view holder is
 * built for that tweet. The postponed activity transition starts only on the first successful
 * emission.
 */
package app.discussion

import app.tweet.ui.TweetHolderFactory
import com.solvonex.mowen.albatross.discussion.ViewTweetActivity
import kotlin.jvm.internal.Ref

internal suspend fun ViewTweetActivity.CancelAnimCoroutine(animFlag : Ref.BooleanRef){
    collectFlow(viewModel().selectedTweet) {
        // Without a replies container the emission is skipped, so the transition does not start
        // either.
        val replyContainer = binding().repliesContainer?: return@collectFlow

        replyContainer.removeAllViews()
        TweetHolderFactory.createTweetViewHolder(this, replyContainer, it)

        // The flag is set once the postponed transition has been started
        if (!animFlag.element) {
            ActivityTransitions.Impl.startPostponed(this)
            animFlag.element = true
        }
    }
}
