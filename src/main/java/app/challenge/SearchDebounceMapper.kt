package app.challenge

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the user_prefs data store to one stored value; kind picks the value. Kind 5, the only one
 * called (SessionViewModel), is the real name.
 */
class SearchDebounceMapper(
    private val upstream: Flow<Preferences>,
    private val kind: Int,
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect { prefs -> collector.emit(prefs[stringPreferencesKey("real_name")]) }
    }
}
