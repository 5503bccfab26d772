package app.settings2

import androidx.datastore.preferences.core.edit
import app.misc.objectPrefKey
import app.misc.userPrefsStore

/**
 * Stores a tag for the given widget
 * @param widgetId ID of the widget
 * @param newTag Tag to save
 */
suspend fun UserPreferences.setTagForWidget(
    widgetId: Int, newTag: String?
) {
    // The key is derived from widgetId, so each widget holds one tag and a new call overwrites the
    // old one.
    context.userPrefsStore.edit {
        it.d(objectPrefKey(widgetId), newTag)
    }
}
