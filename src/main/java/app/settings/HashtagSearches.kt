package app.settings

import app.settings2.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** searchHashtags as a block for withContext (the last argument stands where the coroutine body's continuation stood). */
fun HashtagSearch(search: String, preferences: AppPreferences, limit: Int, callback: (List<String>) -> Unit,
                  completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { searchHashtags(search, preferences, limit, callback) }
