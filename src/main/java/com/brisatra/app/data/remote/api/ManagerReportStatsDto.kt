/*
 * Carries counts for a from–to range, each defaulting to zero, plus an optional per-category
 * breakdown.
 */
package com.brisatra.app.data.remote.api

data class ManagerReportStatsDto(
    val from: String,
    val to: String,
    val report_count: Int = 0,
    val recording_count: Int = 0,
    val resolved_count: Int = 0,
    val objection_chain_count: Int = 0,
    val by_category: List<CategoryStatDto>? = null
)
