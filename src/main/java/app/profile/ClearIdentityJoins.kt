// Joins: the clear-identity step as MultiActionFunction0's variant 7 launches it (logoutAndClearIdentity, app/profile/ClearIdentityCoroutine.kt).
package app.profile

import android.content.Context
import app.nav.NavigationController
import kotlinx.coroutines.CoroutineScope

/** The compiled block of the launch: logs out, drops the chosen identity and goes to login. */
class ClearIdentityCoroutine(
    private val viewModel: ProfileViewModel,
    private val context: Context,
    private val navController: NavigationController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = logoutAndClearIdentity(viewModel, context, navController)
}
