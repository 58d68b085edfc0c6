/*
 * Sends the reject request with the reason and reports a success flag plus message to onResult;
 * the submitting flag is set first and reset in finally, whatever the outcome.
 */
package app.finance

/** 驳回补款付款（需填写原因） */
internal suspend fun rejectAudit(
        vm: FinancePaymentAuditViewModel,
        id: Int,
        reason: String,
        onResult: (Boolean, String) -> Unit
) {
    vm._submitting.value = true
    try {
        val result = vm.auditApi.reject(id, mapOf("reject_reason" to reason))
        if (result.isSuccessful) {
            onResult(true, "已驳回")
        } else {
            onResult(false, "操作失败：${result.body()?.message ?: result.code()}")
        }
    } catch (e: Exception) {
        onResult(false, "网络错误：${e.message}")
    } finally {
        vm._submitting.value = false
    }
}
