/*
 * Reads the latest DM id stored under "latestDM" once, taking the flow's first value, with 0L as
 * the default.
 */
package app.settings2

import app.misc.namedPrefKey
import app.misc.observeValue
import app.misc.userPrefsStore
import kotlinx.coroutines.flow.first

internal suspend fun AppPreferences.latestDmReader(): Any? {
	return (context.userPrefsStore
		.observeValue(
			namedPrefKey
			("latestDM"), 0L)
	).first()
}
