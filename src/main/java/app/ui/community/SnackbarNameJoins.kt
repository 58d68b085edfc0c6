// Joins: the made-up snackbar names the report and admin screens call, on material3's SnackbarHostState.
package app.ui.community

import androidx.compose.material3.SnackbarHostState

typealias ClipboardWriter = SnackbarHostState

/** Shows [message] in a snackbar and waits until it is dismissed. */
suspend fun SnackbarHostState.showMessage(message: String) {
    showSnackbar(message)
}
