/*
 * Runs viewModel.submitDraft and records its outcome, setting the saving flag before the call and
 * clearing it after.
 */
package app.managerreport

import android.util.Log

/** 保存日报，并把结果写入 savedToast。 */
internal class ReportSaver(
    private val viewModel: ManagerReportStateHolder
) {
    suspend fun save() {
        val state = viewModel.mutableState
        state.value = state.value.copy(saving = true, error = null)
        try {
            val ok = viewModel.submitDraft()
            // saveSuccess takes submitDraft's boolean as it is, so false clears saving without
            // setting an error here.
            state.value = state.value.copy(saving = false, saveSuccess = ok)
        } catch (e: Exception) {
            Log.e("ManagerReport", "save error", e)
            state.value = state.value.copy(saving = false, error = "网络错误，请稍后重试")
        }
    }
}
