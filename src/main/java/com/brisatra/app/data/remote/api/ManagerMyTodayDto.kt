/*
 * Bundles one date's report, recordings, key customers, comments and month accumulation; only date
 * is required, and every other part defaults to null.
 */
package com.brisatra.app.data.remote.api

data class ManagerMyTodayDto(
    val date: String,
    val report: ManagerReportDto? = null,
    val recordings: List<ManagerRecordingDto>? = null,
    val key_customers: List<ManagerKeyCustomerDto>? = null,
    val comments: List<ManagerReportCommentDto>? = null,
    val month_accum: MonthAccumDto? = null
)
