/*
 * Holds one sales report row from the remote API, where stats, error_msg and created_at may be
 * null.
 */
package com.brisatra.app.data.remote.api

data class SalesReportRow(
    val id: Int,
    val sales_id: Int,
    val sales_name: String?,
    val department: String?,
    val period_start: String,
    val period_end: String,
    val status: String,
    val stats: ReportStats?,
    val error_msg: String?,
    val created_at: String?
)
