/*
 * Holds team totals and per-row data for a from–to range.
 */
package com.brisatra.app.data.remote.api

/**
 * from and to are required; totals and list default to null.
 */
data class TeamRangeResponseDto(
    val from: String,
    val to: String,
    val totals: TeamRangeTotalsDto? = null,
    val list: List<TeamRangeRowDto>? = null,
)
