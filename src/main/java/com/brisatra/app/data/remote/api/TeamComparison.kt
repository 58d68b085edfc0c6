/*
 * Pairs one dimension's own average with the team's average.
 */
package com.brisatra.app.data.remote.api

/**
 * Either average may be null, so readers must handle a missing side.
 */
data class TeamComparison(
    val dimension: String,
    val self_avg: Double?,
    val team_avg: Double?,
)
