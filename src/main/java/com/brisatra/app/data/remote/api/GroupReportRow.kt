/*
 * Carries a subset of GroupReportDetail's fields for each GroupReportListResponse row, leaving out
 * its list fields.
 */
package com.brisatra.app.data.remote.api

data class GroupReportRow(
    val id: Int,
    val period_start: String?,
    val period_end: String?,
    val status: String,
    val stats: GroupReportStats?,
    val summary: String?,
    val finished_at: String?,
)
