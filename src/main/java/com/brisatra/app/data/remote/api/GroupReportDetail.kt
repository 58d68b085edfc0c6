/*
 * Holds one group report in full: its period, status, engine model, summary, stats, concern,
 * problem and trend lists, suggestions, error message and finish time, with every field except id
 * and status nullable.
 */
package com.brisatra.app.data.remote.api

data class GroupReportDetail(
    val id: Int,
    val period_start: String?,
    val period_end: String?,
    val status: String,
    val engine_model: String?,
    val summary: String?,
    val stats: GroupReportStats?,
    val concern_categories: List<GroupConcernCategory>?,
    val common_problems: List<GroupCommonProblem>?,
    val demand_trends: List<GroupDemandTrend>?,
    val suggestions: List<String>?,
    val error_msg: String?,
    val finished_at: String?,
)
