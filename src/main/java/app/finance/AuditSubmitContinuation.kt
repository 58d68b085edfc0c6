/*
 * Runs as a suspend block that raises the view model's submitting flag, posts an action map
 * through sheetApi.auditSheet and lowers the flag again.
 */
package app.finance

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

// Sends an approve or reject action for a sheet and reports the outcome through onResult.
class AuditSubmitContinuation(
    val viewModel: AuditViewModel,
    val approve: Boolean,
    val reason: String?,
    val sheetId: Int,
    val onResult: (Boolean, String) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.submitting.value = true
        val action = (if (approve) "approve" else "reject")
        try {
            val body = buildMap {
                put("action", action)
                // A null or blank reason is left out of the body.
                if (!reason.isNullOrBlank()) put("reason", reason)
            }
            val response = viewModel.sheetApi.auditSheet(sheetId, body)
            if (response.isSuccessful) {
                val msg = if (approve) "已通过，流转后勤采购" else "已驳回，退回量房师修改"
                onResult(true, msg)
            } else {
                // Falls back to the HTTP status code when the body or its message is null.
                val errMsg = response.body()?.message ?: response.code()
                onResult(false, "操作失败：$errMsg")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onResult(false, "网络错误：${e.message}")
        } finally {
            // The flag is cleared on every path out of the try block.
            viewModel.submitting.value = false
        }
    }
}
