/*
 * Resets _sheet to NoneResult unless it already holds a SuccessResult. It then loads the worker
 * sheet and retries pending work in order.
 */
package app.aftersale.ui

import androidx.lifecycle.viewModelScope
import app.camera.NoneResult
import app.camera.SuccessResult
import kotlinx.coroutines.launch

suspend fun FeedbackViewModel.initLoadCoroutine() {
    val vm = this
    if (vm._sheet.value !is SuccessResult<*>) {
        val reset = NoneResult
        vm._sheet.value = reset
    }
    vm.loadWorkerSheet()
    vm.retryPending()
    // Draft sync runs in its own coroutine, so this function returns without waiting for it.
    vm.viewModelScope.launch { vm.syncFeedbackDrafts() }
}
