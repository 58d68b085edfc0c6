/*
 * Pairs a month with its list of manager reports, which defaults to null when absent.
 */
package com.brisatra.app.data.remote.api

data class ManagerMyHistoryDto(
    val month: String,
    val list: List<ManagerReportDto>? = null
)
