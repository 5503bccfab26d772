/*
 * Lets a preferences flow survive read failures by substituting one empty snapshot.
 */
package app.misc

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

suspend fun FlowCollector<Preferences>.ioErrorHandler(throwable: Throwable) {
    // Only IOException and its subclasses are absorbed; anything else is rethrown.
    if (throwable !is IOException) throw throwable
    emit(emptyPreferences())
}
