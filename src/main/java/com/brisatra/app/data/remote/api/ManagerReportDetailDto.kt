/*
 * Holds one manager report in full: today's figures, the month's totals and nested lists of
 * recordings, key customers and comments.
 */
package com.brisatra.app.data.remote.api

/**
 * Only id, user_id and report_date must be given; status defaults to "submitted" and every other
 * field defaults to null.
 */
data class ManagerReportDetailDto(
    val id: Int,
    val user_id: Int,
    val user_name: String? = null,
    val report_date: String,
    val status: String = "submitted",
    val free_text: String? = null,
    val submitted_at: String? = null,
    val today_measure_count: Int? = null,
    val today_visit_count: Int? = null,
    val today_sign_amount: Double? = null,
    val month_accum: MonthAccumDto? = null,
    val recordings: List<ManagerRecordingDto>? = null,
    val key_customers: List<ManagerKeyCustomerDto>? = null,
    val comments: List<ManagerReportCommentDto>? = null
)
