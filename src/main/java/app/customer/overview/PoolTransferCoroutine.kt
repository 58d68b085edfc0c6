/*
 * Suspend block that shows its message on the snackbar host and ignores the scope argument. It
 * returns once the snackbar is dismissed.
 */
package app.customer.overview

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/** 显示 Snackbar 消息的协程 */
class PoolTransferCoroutine(private val hostState: SnackbarHostState, private val message: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        hostState.showSnackbar(message)
    }
}
