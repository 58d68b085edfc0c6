/*
 * Saves the draft, calls the submit endpoint, and after a confirmed submit starts a report reload;
 * saving is cleared on every exit.
 */
package app.managerreport

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** 先保存再提交日报。 */
internal class ReportSubmitter(
    private val viewModel: ManagerReportStateHolder
) {
    suspend fun submit() {
        val state = viewModel.mutableState
        state.value = state.value.copy(saving = true, error = null)

        try {
            // 先保存，再提交
            if (!viewModel.submitDraft()) {
                // Stops without setting an error; error was already cleared above.
                state.value = state.value.copy(saving = false)
                return
            }
            val r = viewModel.api.submit()
            // Needs both HTTP success and a body code of 0; a 2xx response with any other code is
            // reported as an error.
            if (r.isSuccessful && r.body()?.code == 0) {
                state.value = state.value.copy(saving = false, submitSuccess = true)
                // Launched rather than awaited, so submit() returns once submitSuccess is set.
                viewModel.viewModelScope.launch { reloadReport(viewModel) }
            } else {
                state.value = state.value.copy(saving = false, error = r.body()?.message ?: "提交失败")
            }
        } catch (e: Exception) {
            Log.e("ManagerReport", "submit error", e)
            state.value = state.value.copy(saving = false, error = "网络错误，请稍后重试")
        }
    }
}
