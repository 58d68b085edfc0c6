/*
 * Wraps one page of GroupReportRow items with total, page and size.
 */
package com.brisatra.app.data.remote.api

data class GroupReportListResponse(
    val data: List<GroupReportRow>,
    val total: Int,
    val page: Int,
    val size: Int,
)
