package app.auth2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// App-wide preferences DataStore
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "user_prefs"
)

/** The decompiled callers reach the user_prefs DataStore through this holder. */
object DataStoreHolder {
    fun getDataStore2(context: Context): DataStore<Preferences> = context.dataStore
}
