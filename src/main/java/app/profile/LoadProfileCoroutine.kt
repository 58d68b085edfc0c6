/*
 * Fetches the profile into the view model and passes it to PermissionManager on success. A silent
 * call leaves the loading flag off and sets no error message. On failure with no profile yet, a
 * fallback profile is built from locally stored session values.
 */
package app.profile

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.UserProfile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import permissions.PermissionManager
import store.SessionStore
import store.dataStore

internal suspend fun loadProfile(viewModel: ProfileViewModel, silent: Boolean) {
    viewModel.isLoading.value = !silent
    viewModel.errorMessage.value = null

    val result = viewModel.repository.getProfile()
    if (result.isSuccess) {
        val profile = result.getOrThrow()
        viewModel.profile.value = profile
        PermissionManager.updateUser(profile)
        // Launched rather than awaited, so loading finishes without waiting for onProfileLoaded.
        viewModel.viewModelScope.launch { viewModel.onProfileLoaded() }
    }

    val error = result.exceptionOrNull()
    if (error == null) {
        viewModel.isLoading.value = false
        return
    }

    Log.e("BRISATRA", "Load profile error", error)
    if (!silent) {
        viewModel.errorMessage.value = error.message ?: "加载失败"
    }
    // On failure, an existing profile is kept as is.
    if (viewModel.profile.value != null) {
        viewModel.isLoading.value = false
        return
    }

    // No profile loaded yet: fall back to the locally stored session data
    val userName = viewModel.localStore.getUserName() ?: "未登录"
    val role = viewModel.localStore.getRole() ?: "未知角色"
    val profileState = viewModel.profile
    val userId = viewModel.localStore.getUserId()
    val store = viewModel.localStore
    // Takes the first DataStore value; the tenant ID falls back to 0 when unset.
    val tenantId = store.context.dataStore.data
        .map { preferences -> preferences[SessionStore.TENANT_ID_KEY] ?: 0 }
        .first()
    profileState.value = UserProfile(userId, userName, role, null, tenantId)
    viewModel.isLoading.value = false
}
