/*
 * Reads one status's retweet count from a per-status key such as "42-retweetCount", passing -1 as
 * the default.
 */
package app.settings2

import app.misc.objectPrefKey
import app.misc.observeValue
import app.misc.userPrefsStore
import kotlinx.coroutines.flow.first

internal suspend fun AppPreferences.retweetCountReader(statusId: String): Any? {
	return (context.userPrefsStore
		.observeValue(
			objectPrefKey<Int>("$statusId-retweetCount"),
			-1)
	).first()
}
