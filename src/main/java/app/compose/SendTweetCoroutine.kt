/*
 * Sends the composed post and reports the outcome by emitting the send call's result into the
 * given flow, as either a reply or a new post.
 */
package app.compose

import app.misc.LinkUtils
import com.solvonex.mowen.albatross.client.ReplyToTweetCoroutine
import com.solvonex.mowen.albatross.client.TweetCoroutine
import com.solvonex.mowen.albatross.compose.ComposeViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

internal suspend fun sendTweetCoroutine(composeState: ComposeViewModel, successFlow: MutableStateFlow<Boolean?>) {
    val tweet = composeState.tweet
    val client = LinkUtils.client
    val mediaFiles = composeState.media
    val poll = composeState.poll

    // A set tweet makes this a reply: its id is passed and "@tag " is put before the text, so tag
    // "bob" and text "hi" send "@bob hi". Otherwise a plain post is sent. Either call runs on the
    // client's default dispatcher, and its result is the value the flow receives.
    successFlow.emit(
            if (tweet != null)
                withContext(
                        client.defaultDispatcher,
                        ReplyToTweetCoroutine(
                                tweet.id,
                                client,
                                poll,
                                null,
                                "@${tweet.tag} ${composeState.currentText}",
                                mediaFiles,
                                null
                        )
                )
            else withContext(
                    client.defaultDispatcher,
                    TweetCoroutine(client, poll, null, composeState.currentText, mediaFiles, null)
            )
    )
}

/** sendTweetCoroutine under the name the compose and reply coroutines call it by. */
internal suspend fun SendTweetCoroutine(composeState: ComposeViewModel, successFlow: MutableStateFlow<Boolean?>) =
    sendTweetCoroutine(composeState, successFlow)
