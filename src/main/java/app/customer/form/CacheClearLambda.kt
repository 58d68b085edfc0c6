/*
 * Callbacks that log recording listens through the view model's repository on its scope; the stop
 * callback removes its start entry from listenStarts, so a repeated stop reports nothing.
 */
package app.customer.form

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

@Suppress("FunctionNaming")
internal fun ScreenClearLambda(
    recordingId: Int,
    customerId: Int,
    viewModel: AfterSaleViewModel
): () -> Unit = {
    if (recordingId > 0 && customerId > 0) {
        viewModel.viewModelScope.launch {
            viewModel.repository.logRecordingListen(recordingId, customerId)
        }
    }
}

// Ends a timed listen and reports how many whole seconds it lasted.
@Suppress("FunctionNaming")
internal fun ScreenStopLambda(
    customerId: Int,
    recordingId: Int,
    viewModel: AfterSaleViewModel
): () -> Unit = {
    val started = viewModel.listenStarts.remove(recordingId)
    if (started != null && customerId > 0) {
        // Integer division truncates: for example, 2500 ms elapsed gives 2 seconds, and anything
        // under 1000 ms gives 0, which the next check leaves unreported.
        val seconds = ((System.currentTimeMillis() - started.second) / 1000L).toInt()
        if (seconds > 0) {
            viewModel.viewModelScope.launch {
                viewModel.repository.logRecordingListenDuration(customerId, started.first, seconds)
            }
        }
    }
}
