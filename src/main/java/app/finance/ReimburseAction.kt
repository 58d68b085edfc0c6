/*
 * Marks or unmarks a cost record as reimbursed, reports the outcome through onResult, and reloads
 * data after success.
 */
package app.finance

// ── 核销操作 ──────────────────────────────────────────────────────────────────

suspend fun FinanceCostViewModel.reimburseRecord(
    costId: Int,
    reimbursed: Boolean,
    onResult: (ok: Boolean, msg: String) -> Unit,
) {
    try {
        val result = costApi.reimburse(costId, mapOf("reimbursed" to reimbursed))
        if (result.isSuccessful) {
            onResult(true, if (reimbursed) "已核销打款" else "已撤销核销")
            loadData()
        } else {
            // A server message in the body wins; otherwise 403 gets a permission message and other
            // codes show the code.
            val msg = result.body()?.message
                ?: when (val code = result.code()) {
                    403  -> "仅财务/管理员可核销"
                    else -> "操作失败：$code"
                }
            onResult(false, msg)
        }
    } catch (e: Exception) {
        onResult(false, "网络错误：${e.message}")
    }
    // Reached after success, failure or any caught exception, so each of those paths ends with
    // loading set to false.
    loadingState.value = false
}
