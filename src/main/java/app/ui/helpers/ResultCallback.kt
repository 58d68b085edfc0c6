package app.ui.helpers

import androidx.compose.material3.SnackbarHostState
import app.customer.overview.PoolTransferCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A claim's result as MultiStepAction's kind 8 hands it to CustomerClaimCoroutine (kind 29, the one its callers build):
 * the message, success or refusal, shows in the page's snackbar on [scope].
 */
class ResultCallback(private val scope: CoroutineScope, private val kind: Int, private val hostState: Any?) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        scope.launch(block = PoolTransferCoroutine(hostState as SnackbarHostState, message))
    }
}
