/*
 * Clears stored timeline tweets, then the shared client's sessions, in that order.
 */
package app.multiaccount

import app.misc.LinkUtils

suspend fun deleteDataCoroutine(viewModel: MultiAccountViewModel) {
    val timelineDao = viewModel.database.timelineDao
    timelineDao.clearTweets()

    val client = LinkUtils.client
    client.clearSessions()
}
