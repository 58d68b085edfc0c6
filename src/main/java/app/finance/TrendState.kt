package app.finance

import androidx.lifecycle.ViewModel
import app.customer.AuthRepository
import app.location.UserSession

/** The finance identity's "我的" state: its logout clears the tokens and the session before the identity reset. */
class TrendState(val authRepository: AuthRepository) : ViewModel() {

    suspend fun logout() {
        authRepository.preferences.clear()
        UserSession.clear()
    }
}
