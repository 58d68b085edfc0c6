/*
 * Groups a period string, its list of LeaderDto rows and a total amount.
 */
package com.brisatra.app.data.remote.api

data class LeaderboardDto(
    val period: String,
    val leaderboard: List<LeaderDto>,
    val totalAmount: Double,
)
