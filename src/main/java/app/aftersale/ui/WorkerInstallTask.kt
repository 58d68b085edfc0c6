package app.aftersale.ui

import K6.a
import K6.i
import android.util.Log
import app.finance.x

/**
 * Sets the submitting flag, runs the given request and reports the outcome through mutableError.
 * When result.a.i() is true it reports the start message and reloads the selected feedback. The
 * finally block clears the flag on every path.
 */
class WorkerInstallTask internal constructor(
    private val viewModel: InstallFeedbackViewModel,
    private val block: suspend () -> app.delegate.O_2<*>,
) {
    private val startMessage = "已开始安装"

    suspend fun run() {
        viewModel.mutableSubmitting.value = true
        try {
            val result = block()
            if (result.a.i()) {
                // The success text also goes into mutableError, so the error field carries this
                // message too.
                viewModel.mutableError.value = startMessage
                viewModel.selectFeedback(viewModel.selectedId)
            } else {
                // Shows the value of result.a.x inside the failure message.
                viewModel.mutableError.value = "操作失败(${result.a.x})"
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Worker task action error", e)
            viewModel.mutableError.value = e.message ?: "网络错误"
        } finally {
            viewModel.mutableSubmitting.value = false
        }
    }
}
