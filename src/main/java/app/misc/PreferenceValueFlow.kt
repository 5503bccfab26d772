/*
 * Turns a stream of preference snapshots into a stream of one key's values, substituting a default
 * when the key is unset. collect wraps the caller's collector, so each upstream snapshot yields
 * exactly one emission and every collection re-collects upstream.
 */
package app.misc

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.io.Serializable

class PreferenceValueFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<Any?>,
    private val defaultValue: Serializable
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect(PreferenceCollector<Any?>(collector, key, defaultValue))

    // Emits the stored value for the key, or the default when it is unset.
    private class PreferenceCollector<T>(
        private val collector: FlowCollector<Any?>,
        private val key: Preferences.Key<Any?>,
        private val defaultValue: Any) : FlowCollector<Any?> {
        // The cast holds because upstream is typed as a Preferences flow.
        override suspend fun emit(value: Any?) = (value as Preferences)
            .get(key)
            .let { collector.emit(it ?: defaultValue) }
    }
}
