/*
 * Sends one approve or reject request for a review and reports the outcome through onDone as a
 * success flag plus a user-facing message.
 */
package app.finance

// 按审核类型调用对应的通过/驳回接口，请求期间置忙碌标志
internal suspend fun reviewAction(vm: FinanceAuditViewModel2, tab: String, approved: Boolean, id: Int, comment: String?, onDone: (Boolean, String) -> Unit) {
    // Set before the try so the finally block clears it after success, an HTTP error or an
    // exception.
    vm.pendingFlag.value = true
    try {
        // Any tab other than "contract" or "change" goes to the finance order endpoints; a null
        // comment is sent as an empty reason.
        val resp = when(tab) {
            "contract" -> if(approved) vm.orderAuditApi.approveContract(id) else vm.orderAuditApi.rejectContract(id, mapOf("reason" to (comment ?: "")))
            "change"   -> if(approved) vm.orderAuditApi.approveChange(id)   else vm.orderAuditApi.rejectChange(id,   mapOf("reason" to (comment ?: "")))
            else       -> if(approved) vm.financeApi.approveOrder(id)        else vm.financeApi.rejectOrder(id, mapOf("reason" to (comment ?: "")))
        }
        if (resp.isSuccessful) onDone(true, if(approved) "已通过" else "已驳回")
        else onDone(false, "操作失败：${(resp.body()?.message ?: resp.code())}")
    } catch(e: Exception) { onDone(false, "网络错误：${e.message}") }
    finally { vm.pendingFlag.value = false }
}
