/*
 * Logs the user out, waits 300 ms, then navigates to the login screen, in that order.
 */
package app.ui.session

import C.ClipModifiers
import C3.G_2
import kotlinx.coroutines.delay

class LogoutNavigationTask(
    private val viewModel: SessionViewModel,
    private val navController: G_2
) {
    suspend fun run() {
        viewModel.logout()
        delay(300L)
        ClipModifiers.navigateToLogin(navController)
    }
}
