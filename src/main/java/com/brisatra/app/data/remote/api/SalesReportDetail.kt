/*
 * Holds one sales report for one sales_id over the period_start to period_end range.
 */
package com.brisatra.app.data.remote.api

/**
 * Only id, sales_id, the period bounds and status are non-null; every other property may be null.
 */
data class SalesReportDetail(
    val id: Int,
    val sales_id: Int,
    val sales_name: String?,
    val department: String?,
    val period_start: String,
    val period_end: String,
    val status: String,
    val stats: ReportStats?,
    val ability_averages: List<AbilityAverage>?,
    val team_comparison: List<TeamComparison>?,
    val top_weaknesses: List<AiWeakness>?,
    val concern_categories: List<ConcernCategory>?,
    val growth_suggestions: List<GrowthSuggestion>?,
    val summary: String?,
    val error_msg: String?
)
