// Joins: the logout in the compiled form MultiStepAction's kind 9 launches it (the last argument was the coroutine's continuation).
package app.ui.session

import androidx.navigation.NavController
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED_PARAMETER")
fun LogoutNavigationTask(viewModel: SessionViewModel, navController: NavController, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { LogoutNavigationTask(viewModel, navController as C3.G_2).run() }
