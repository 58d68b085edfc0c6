/*
 * Files a task exception report whose body carries the arguments plus the photo URLs held in
 * errorsState. On success it clears those photos, reloads data for the biz type and calls
 * onDone(true). savingState stays true until finally resets it, whether the call succeeded, failed
 * or threw.
 */
package app.aftersale.ui

import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.TaskExceptionCreateBody
import kotlinx.coroutines.launch

 fun MaterialUsageViewModel.submitTaskException(taskId: String, bizType: Int, reason: String, remark:
    String, isReportOnly: Boolean, onDone: (Boolean) -> Unit) {
    viewModelScope.launch {
        savingState.value = true
        try {
            // An empty photo list is sent as null, while the remark is trimmed but sent even when
            // empty.
            val body = TaskExceptionCreateBody(taskId, bizType, reason, remark.trim(), errorsState.value.ifEmpty { null }, isReportOnly)
            val r = exceptionApi.create(body)
            if (r.raw().isSuccessful) {
                // The success message differs for report-only submissions.
                msgState.value = if (isReportOnly) "已报备，工单退回后勤重新安排" else "异常已报备，后勤会跟进处理"
                // Clearing the photos here keeps them from being attached to the next report.
                errorsState.value = emptyList()
                loadByBizType(bizType, taskId)
                onDone(true)
            } else {
                msgState.value = parseErrMsg(r)
                onDone(false)
            }
        } catch (e: Exception) {
            msgState.value = e.message ?: "报备失败"
            onDone(false)
        } finally { savingState.value = false }
    }
}
