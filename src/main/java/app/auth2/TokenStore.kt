/*
 * Keeps a login session (tokens, user id, username, role, tenant id) in the app's user_prefs
 * preferences DataStore, and mirrors the two tokens in a cache held in the companion object, so
 * all TokenStore instances share the same tokens. Save methods set the cache first and then write
 * the DataStore in one edit. Read methods take the first snapshot emitted by the DataStore data
 * flow. loadAccessToken refreshes the cached access token from disk, and hasAccessToken and
 * isLoggedIn both go through it.
 */
package app.auth2

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class TokenStore(val appContext: Context) {

    companion object {
        private val ACCESS_TOKEN_KEY = stringPreferencesKey("access_token")
        private val REFRESH_TOKEN_KEY = stringPreferencesKey("refresh_token")
        private val USER_ID_KEY = stringPreferencesKey("user_id")
        private val USERNAME_KEY = stringPreferencesKey("username")
        private val ROLE_KEY = stringPreferencesKey("role")
        private val TENANT_ID_KEY = stringPreferencesKey("tenant_id")
        private val REAL_NAME_KEY = stringPreferencesKey("real_name")

        /**
         * Volatile makes each write visible to other threads at once; the two token fields are set
         * separately, not as one pair.
         */
        @Volatile
        var accessToken: String? = null
        @Volatile
        var refreshToken: String? = null
    }

    /** Callers read and set the tokens on the instance; they stand in the shared companion cache. */
    var accessToken: String?
        get() = Companion.accessToken
        set(value) { Companion.accessToken = value }
    var refreshToken: String?
        get() = Companion.refreshToken
        set(value) { Companion.refreshToken = value }

    /** The context whose user_prefs DataStore holds this store (read through DataStoreHolder). */
    val dataStore: Context get() = appContext

    /**
     * The cache is set before the suspending edit, so it already holds the new tokens if the disk
     * write throws. Ints are stored as strings, e.g. id 42 becomes "42".
     */
    suspend fun saveUserSession(access: String, refresh: String, id: Int, username: String, role: String, tenantId: Int) {
        accessToken = access
        refreshToken = refresh
        appContext.dataStore.edit { prefs ->
            prefs[ACCESS_TOKEN_KEY] = access
            prefs[REFRESH_TOKEN_KEY] = refresh
            prefs[USER_ID_KEY] = id.toString()
            prefs[USERNAME_KEY] = username
            prefs[ROLE_KEY] = role
            prefs[TENANT_ID_KEY] = tenantId.toString()
        }
    }

    /**
     * Writes only the two token keys; user id, role and the other saved keys keep their values.
     */
    suspend fun saveTokens(access: String, refresh: String) {
        accessToken = access
        refreshToken = refresh
        appContext.dataStore.edit { prefs ->
            prefs[ACCESS_TOKEN_KEY] = access
            prefs[REFRESH_TOKEN_KEY] = refresh
        }
    }

    suspend fun getToken(): String? = loadAccessToken()

    suspend fun getUserId(): Int? = getCurrentUserId()

    /**
     * Returns null when no id is saved or the stored text does not parse as an Int.
     */
    suspend fun getCurrentUserId(): Int? {
        return appContext.dataStore.data.map { it[USER_ID_KEY] }.first()?.toIntOrNull()
    }

    suspend fun getCurrentRole(): String? = readRole()

    suspend fun isLoggedIn(): Boolean = hasAccessToken()

    /**
     * Returns the raw stored string, e.g. "7", not an Int as getCurrentUserId does.
     */
    suspend fun readTenantId(): String? {
        return appContext.dataStore.data.map { it[TENANT_ID_KEY] }.first()
    }

    /**
     * Overwrites the cache even when no token is saved, so a missing key sets accessToken to null.
     */
    suspend fun loadAccessToken(): String? {
        val token = appContext.dataStore.data.map { it[ACCESS_TOKEN_KEY] }.first()
        accessToken = token
        return token
    }

    /**
     * The access token is assigned twice, once inside loadAccessToken and again here with the same
     * value.
     */
    suspend fun loadTokens() {
        accessToken = loadAccessToken()
        refreshToken = appContext.dataStore.data.map { it[REFRESH_TOKEN_KEY] }.first()
    }

    suspend fun readRole(): String? {
        return appContext.dataStore.data.map { it[ROLE_KEY] }.first()
    }

    suspend fun readUsername(): String? {
        return appContext.dataStore.data.map { it[USERNAME_KEY] }.first()
    }

    suspend fun hasAccessToken(): Boolean {
        return loadAccessToken() != null
    }

    /**
     * prefs.clear() removes every key in user_prefs, not just the ones this class writes.
     */
    suspend fun clear() {
        accessToken = null
        refreshToken = null
        appContext.dataStore.edit { prefs ->
            prefs.clear()
        }
    }
}
