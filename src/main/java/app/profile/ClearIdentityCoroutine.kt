/*
 * Signs the user out, drops the saved selected identity and, after a 300 ms pause, navigates to
 * the login screen.
 */
package app.profile

import android.content.Context
import androidx.navigation.NavHostController
import kotlinx.coroutines.delay
import navigation.navigateToLogin

internal suspend fun logoutAndClearIdentity(
    viewModel: ProfileViewModel,
    context: Context,
    navController: NavHostController
) {
    viewModel.logout()
    // apply() writes to disk asynchronously, but the key leaves the in-memory preferences at once.
    context.getSharedPreferences("identity_prefs", Context.MODE_PRIVATE)
        .edit()
        .remove("selected_identity")
        .apply()
    delay(300L)
    navController.navigateToLogin()
}
