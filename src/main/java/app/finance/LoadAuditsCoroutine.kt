/*
 * Loads the audit list for the current range into auditListState through loadPaymentList. With a
 * selected status it sends one filtered request. With no status it fetches approved and rejected
 * records separately, merges them newest first, and wraps them in a built successful Retrofit
 * response, so loadPaymentList gets the same response type either way.
 */
package app.finance

import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.ApiResponse
import com.brisatra.app.data.remote.api.PagedDto
import kotlinx.coroutines.launch
import okhttp3.Protocol
import okhttp3.Request
import retrofit2.Response

internal fun FinanceViewModel2.loadAudits() {
    viewModelScope.launch {
        val (start, end) = currentUserState.value.range()
        val filters = mutableMapOf(
            "start_date" to start,
            "end_date" to end,
            "pageSize" to "100",
        )
        // The selected value becomes the status filter; when it is null, the map keeps no status
        // key.
        selectedIdState.value?.let { filters["status"] = it } ?: filters.putAll(emptyMap())
        loadPaymentList(auditListState) {
            if (selectedIdState.value != null) {
                paymentAuditApi.getPendingAudit(filters)
            } else {
                // 未选择状态时合并已通过与已驳回的记录
                val approvedResp = paymentAuditApi.getPendingAudit(filters + ("status" to "approved"))
                val rejectedResp = paymentAuditApi.getPendingAudit(filters + ("status" to "rejected"))
                // A failed response has a null body, so that status adds nothing to the merged
                // list.
                val approved = approvedResp.body()?.data?.data ?: emptyList()
                val rejected = rejectedResp.body()?.data?.data ?: emptyList()
                val merged = (approved + rejected)
                    .sortedByDescending { it.created_at }
                // Needed only because Response.success takes a raw okhttp response; its URL is
                // never requested.
                val rawResponse = okhttp3.Response.Builder()
                    .code(200)
                    .message("OK")
                    .protocol(Protocol.HTTP_1_1)
                    .request(Request.Builder().url("http://localhost/").build())
                    .build()
                // The total is the merged list size, so each status adds at most its first 100
                // records.
                Response.success(
                    ApiResponse(
                        0,
                        "ok",
                        PagedDto(merged, merged.size),
                    ),
                    rawResponse,
                )
            }
        }
    }
}
