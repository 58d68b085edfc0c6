/*
 * Groups one date's team summary, submitted reports and missing users.
 */
package com.brisatra.app.data.remote.api

/**
 * Only date is required; the other parts default to null.
 */
data class TeamDailyReportDto(
    val date: String,
    val summary: TeamSummaryDto? = null,
    val submitted: List<DailyReportDto>? = null,
    val missing: List<MissingUserDto>? = null,
)
