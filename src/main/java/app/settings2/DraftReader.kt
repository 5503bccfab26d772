/*
 * Reads the saved draft text once, from a key built from the current client's keyPrefix plus
 * "text", with an empty default.
 */
package app.settings2

import app.misc.LinkUtils
import app.misc.objectPrefKey
import app.misc.observeValue
import app.misc.userPrefsStore
import kotlinx.coroutines.flow.first

internal suspend fun AppPreferences.draftReader(): Any? {
	return (context.userPrefsStore
		.observeValue(
			objectPrefKey
			(LinkUtils.client.keyPrefix + "text"), "")
	).first()
}
