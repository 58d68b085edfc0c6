/*
 * Requests the profile and swallows any Exception from it. It then reloads UserSession and calls
 * onDone, so the callback runs even when the request fails.
 */
package app.aftersale.ui

import app.location.UserSession
import kotlinx.coroutines.CoroutineScope

class RefreshPhotosCoroutine(
    val viewModel: InstallViewModel,
    val onDone: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        try {
            viewModel.authRepository.api.getProfile()
        } catch (e: Exception) {
            // A failed refresh still runs the steps below.
        }
        UserSession.reload()
        onDone()
    }
}
