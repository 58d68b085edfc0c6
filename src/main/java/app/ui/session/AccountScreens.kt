/*
 * Builds the account home screen. It collects the session view model's profile into Compose state
 * and renders HomeScreenContent inside AppTheme. It shows a logout confirmation dialog whenever
 * the shared showDialogState flag is true. Confirming closes the dialog and runs
 * LogoutNavigationTask on a coroutine scope tied to this composition. A JVM-named overload takes a
 * (viewModel, composer, changed) call and passes it into the composable, falling back to the
 * Hilt-provided view model when given null.
 */
package app.ui.session

import C3.G_2
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.common.AppTheme
import kotlinx.coroutines.launch

object AccountScreens {

    /**
     * surveyor and measure_appraiser share one label, so the map cannot be reversed, and role keys
     * not listed here give null.
     */
    val roleLabels: Map<String, String> = mapOf(
        "admin" to "管理员",
        "deputy_admin" to "副管理员",
        "sales_manager" to "销售主管",
        "sales" to "销售",
        "surveyor" to "量房师",
        "measure_appraiser" to "量房师",
        "finance" to "财务",
        "logistics" to "物流",
        "worker" to "工人"
    )

    @Composable
    fun showMainScreen(
        navController: G_2,
        userPreferences: SessionViewModel = hiltViewModel()
    ) {
        val viewModel: SessionViewModel = userPreferences
        val profileState = viewModel.profile.collectAsState()
        val scope = rememberCoroutineScope()
        // The same MutableState object is handed to HomeScreenContent, so writes from that content
        // open the dialog below.
        val showDialogState = remember { mutableStateOf(false) }
        AppTheme {
            HomeScreenContent(navController, profileState, showDialogState)
        }
        if (showDialogState.value) {
            AlertDialog(
                onDismissRequest = { showDialogState.value = false },
                confirmButton = {
                    Button(
                        onClick = {
                            showDialogState.value = false
                            scope.launch {
                                // The flag is cleared before launching, so the dialog closes at
                                // once while logout runs. The coroutine is cancelled if this
                                // screen leaves composition.
                                LogoutNavigationTask(viewModel, navController).run()
                            }
                        },
                        content = DialogButtonComposables.confirm
                    )
                },
                dismissButton = {
                    TextButton(
                        onClick = { showDialogState.value = false },
                        content = DialogButtonComposables.cancel
                    )
                },
                title = LogoutDialogComposables.title,
                text = LogoutDialogComposables.text
            )
        }
    }

    /** The account page in the (viewModel, composer, changed) form the route contents call it by; a null view model is the screen's default. */
    @JvmStatic
    @JvmName("showMainScreenRoute")
    fun showMainScreen(navController: G_2, viewModel: SessionViewModel?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { if (viewModel != null) showMainScreen(navController, viewModel) else showMainScreen(navController) }
        // The changed argument is not forwarded; 1 is always passed with the given composer.
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }
}
