package app.settings2

import androidx.datastore.preferences.core.edit
import app.misc.objectPrefKey
import app.misc.userPrefsStore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Stores a tag for the given widget
 * @param widgetId ID of the widget
 * @param newTag Tag to save
 */
suspend fun AppPreferences.setTagForWidget(
    widgetId: Int, newTag: String?
) {
    // The key is derived from widgetId, so each widget holds one tag and a new call overwrites the
    // old one.
    context.userPrefsStore.edit {
        it[objectPrefKey<String?>(widgetId)] = newTag
    }
}

/**
 * The form the widget setup screen runs (Java: runBlocking(new WidgetTagCoroutine(widgetId,
 * preferences, tag, null))): stores the tag through setTagForWidget.
 */
class WidgetTagCoroutine(
    private val widgetId: Int,
    private val preferences: AppPreferences,
    private val newTag: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = preferences.setTagForWidget(widgetId, newTag)
}
