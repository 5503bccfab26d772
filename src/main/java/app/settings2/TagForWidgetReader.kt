/*
 * Reads the tag saved for one widget, using the widget id itself as the key, with an empty
 * default.
 */
package app.settings2

import app.misc.objectPrefKey
import app.misc.observeValue
import app.misc.userPrefsStore
import kotlinx.coroutines.flow.first

internal suspend fun AppPreferences.tagForWidgetReader(widgetId: Int): Any? {
	return (context.userPrefsStore
		.observeValue(
			objectPrefKey
			(widgetId), "")
	).first()
}
