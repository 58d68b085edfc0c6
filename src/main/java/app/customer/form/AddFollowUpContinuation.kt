/*
 * Builds a follow-up request from form fields, sends it for one customer, then reloads that
 * customer's follow-ups; any exception is logged and swallowed.
 */
package app.customer.form

import android.util.Log

class AddFollowUpContinuation(
    private val content: String,
    private val nextFollowAt: String,
    private val visitTime: String,
    private val visitAddress: String,
    private val demand: String,
    private val remark: String,
    private val repository: CustomerFollowUpViewModel,
    private val customerId: Int
) {
    suspend operator fun invoke() {
        try {
            val data = mutableMapOf(
                "type" to "\u8ddf\u8fdb",
                "content" to content,
                "next_follow_at" to nextFollowAt
            )
            // Optional fields are added only when not blank, so empty or whitespace-only input is
            // left out of the request.
            if (visitTime.isNotBlank()) data["visit_time"] = visitTime
            if (visitAddress.isNotBlank()) data["visit_address"] = visitAddress
            if (demand.isNotBlank()) data["demand"] = demand
            if (remark.isNotBlank()) data["remark"] = remark
            repository.customerApi.addFollowUp(customerId, data)
            // The reload runs whatever addFollowUp returns; only a thrown exception skips it.
            repository.reloadFollowUps(customerId)
        } catch (e: Exception) {
            Log.e("BRISATRA", "Add follow-up error", e)
        }
    }
}
