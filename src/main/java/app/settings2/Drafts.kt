package app.settings2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Saves the compose draft, as the compose screen calls it: `DraftWriter(settings, text).invoke()`. */
class DraftWriter(private val settings: AppPreferences, private val draftText: String) {
    suspend operator fun invoke() = settings.draftWriter(draftText)
}

/** Reads the saved compose draft, as Java runs it: `runBlocking(new DraftReader(settings, null))`. */
class DraftReader(private val settings: AppPreferences, completion: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope) = settings.draftReader()
}
