/*
 * Holds the signed-in user's profile as a StateFlow and ends the session. On creation it reads
 * role, username and tenant id from the token store. It takes the real name from the in-memory
 * session, or otherwise from a second data store, and publishes a single UserProfile. Until that
 * finishes, profile is null. logout clears stored credentials, resets the in-memory session and
 * stops the push service.
 */
package app.ui.session

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.DataStoreHolder
import app.auth2.TokenStore
import app.challenge.SearchDebounceMapper
import app.location.UserSession
import com.brisatra.app.data.remote.api.UserProfile
import com.brisatra.app.service.PushService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SessionViewModel(
    val userPreferences: TokenStore,
    val context: Context
) : ViewModel() {

    val mutableProfile: MutableStateFlow<UserProfile?> = MutableStateFlow(null)
    val profile: StateFlow<UserProfile?> = mutableProfile.asStateFlow()

    init {
        // Builds the profile shown on screen from the stored preferences
        viewModelScope.launch {
            val role = userPreferences.readRole()
            val username = userPreferences.readUsername() ?: "未登录"
            val tenantId = userPreferences.readTenantId()
            val fullName = UserSession.currentProfile?.real_name
            val context = userPreferences.dataStore
            val realName = SearchDebounceMapper(DataStoreHolder.getDataStore2(context).data, 5).first()
            // Missing values fall back to placeholder labels, a tenant id that is absent or not
            // numeric becomes 0, and id is always 0.
            mutableProfile.value = UserProfile(id = 0, username = username, role = role ?: "未知角色", real_name = fullName ?: realName, tenant_id = tenantId?.toIntOrNull() ?: 0)
        }
    }

    suspend fun logout() {
        userPreferences.clear()
        UserSession.reset()
        try {
            val intent = Intent(context, PushService::class.java)
            context.stopService(intent)
        } catch (e: Exception) {
        }
    }
}
