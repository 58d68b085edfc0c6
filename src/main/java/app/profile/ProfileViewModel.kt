/*
 * Keeps the profile screen's state in public mutable flows that helper functions in this package
 * write, each paired with a read-only view for the UI. Construction seeds the user from the
 * session cache, then launches the stats load and a profile reload. Actions launch in
 * viewModelScope, so they are cancelled together with the view model.
 */
package app.profile

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.TokenStore
import app.customer.AuthRepository
import app.location.UserSession
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.OrderApi
import com.brisatra.app.data.remote.api.UserProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for profile screen.
 */
class ProfileViewModel(
    val authRepo: AuthRepository,
    val userPreferences: TokenStore,
    val orderApi: OrderApi,
    val customerApi: CustomerApi,
    private val context: Context
) : ViewModel() {

    val userFlow = MutableStateFlow<UserProfile?>(null)
    val user: StateFlow<UserProfile?> = userFlow.asStateFlow()

    val loadingFlow = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingFlow.asStateFlow()

    val errorFlow = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = errorFlow.asStateFlow()

    val successFlow = MutableStateFlow(false)
    val success: StateFlow<Boolean> = successFlow.asStateFlow()

    val statsFlow = MutableStateFlow(ProfileStats())
    val stats: StateFlow<ProfileStats> = statsFlow.asStateFlow()

    val passwordChangedFlow = MutableStateFlow(false)
    val passwordChanged: StateFlow<Boolean> = passwordChangedFlow.asStateFlow()

    /** The settings page's names for the flows above: the error text is the toast message. */
    val isLoading: StateFlow<Boolean> get() = loading
    val message: StateFlow<String?> get() = error
    val repository: AuthRepository get() = authRepo

    init {
        val sessionUser = UserSession.getUser()
        if (sessionUser != null) {
            userFlow.value = sessionUser
            viewModelScope.launch { loadDashboardStats(this@ProfileViewModel) }
        }
        // With a cached user the reload runs silent, so the screen keeps showing the cached
        // profile with no error text.
        val isCacheFull = UserSession.getUser() != null
        viewModelScope.launch { loadProfile(isCacheFull) }
    }

    /** Re-reads the profile; a silent load keeps the loading flag and the message untouched. */
    suspend fun loadProfile(silent: Boolean) {
        if (!silent) loadingFlow.value = true
        // On success the fresh profile also goes back into the session cache, which the next view
        // model's init seeds from.
        authRepo.getProfile().fold(
            onSuccess = { profile ->
                userFlow.value = profile
                UserSession.saveProfile(profile)
            },
            onFailure = { e -> if (!silent) errorFlow.value = e.message ?: "加载失败" }
        )
        loadingFlow.value = false
    }

    fun updateProfile(params: Map<String, String>) {
        viewModelScope.launch { runProfileUpdate(this@ProfileViewModel, params) }
    }

    fun changePassword(oldPassword: String, newPassword: String) {
        viewModelScope.launch {
            // The callback's Result decides the outcome: success raises the password-changed flag,
            // and failure reuses the shared error flow with a fallback text when the exception has
            // no message.
            submitPasswordChange(this@ProfileViewModel, oldPassword, newPassword) { result ->
                result.onSuccess { passwordChangedFlow.value = true }
                    .onFailure { errorFlow.value = it.message ?: "修改失败" }
            }
        }
    }

    /**
     * The UI should call this after reacting to a change, because a StateFlow skips values equal
     * to its current one, so a second success while the flag is still true would not emit.
     */
    fun resetPasswordChanged() {
        passwordChangedFlow.value = false
    }

    suspend fun logout(context: Context) = logout()

    /**
     * Logout — clear tokens and session.
     */
    suspend fun logout() {
        // Tokens, session and user are cleared first; stopping the push service comes last, and
        // any exception from it is swallowed, so logout still completes.
        userPreferences.clear()
        UserSession.clear()
        userFlow.value = null

        // Stop push service
        try {
            context.stopService(android.content.Intent(context, com.brisatra.app.service.PushService::class.java))
        } catch (_: Exception) { }
    }
}
