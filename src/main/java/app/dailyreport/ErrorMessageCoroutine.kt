/*
 * Coroutine body that shows the UI state's current error, if there is one, in the snackbar.
 * showSnackbar suspends until the snackbar is dismissed.
 */
package app.dailyreport

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class ErrorMessageCoroutine(
    state: MutableState<TeamDailyReportUi>,
    private val snackbarHostState: SnackbarHostState
) {
    private val state: State<TeamDailyReportUi> = state

    // Shows the current error, if any, in the snackbar.
    suspend fun run(coroutineScope: CoroutineScope) {
        // The error is read once per run, so a later error needs another run to be shown.
        val error = state.value.error
        if (error != null) {
            snackbarHostState.showSnackbar(error)
        }
    }
}
