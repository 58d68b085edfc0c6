/*
 * Loads the net approved payment sum and the cost total for a date range into two states.
 */
package app.finance

private suspend fun FinanceViewModel.loadAudits(dateRange: DateRange) {
  val (s, e) = dateRange.range()
  try {
    val pr = paymentAuditApi.getPendingAudit(mapOf("status" to "approved", "start_date" to s, "end_date" to e, "pageSize" to "200"))
    if (pr.isSuccessful) {
      // Keep payments whose paid (or else submitted) date falls inside the range.
      val items = (pr.body()?.data?.data ?: emptyList()).filter {
        // Uses the first ten characters of the paid date, or of the submitted date when the paid
        // date is missing or empty.
        val d = (it.paid_at ?: "").take(10).ifEmpty { it.submitted_at.orEmpty().take(10) }
        // The check is a string comparison against s..e, inclusive at both ends.
        d.isNotEmpty() && d in s..e
      }
      // Refunds subtract, so a payment of 100 and a refund of 30 give 70. An unsuccessful response
      // leaves the value unchanged.
      detailState.value = items.sumOf { if (it.payment_type == "refund") -it.amount else it.amount }
    }
  } catch(_: Exception) { detailState.value = null }

  // Without permission, the cost total is cleared and the cost request is skipped.
  if (!permissionGranted) { errorState.value = null; return }

  try {
    val cr = costApi.stats(mapOf("start_date" to s, "end_date" to e, "group_by" to "top_category"))
    if (cr.isSuccessful) errorState.value = cr.body()?.data?.total_amount
  } catch(_: Exception) { errorState.value = null }
}
