/*
 * Holds one leaderboard row with user id, rank, amounts and counts, plus an optional sales_name.
 */
package com.brisatra.app.data.remote.api

data class LeaderDto(
    val user_id: Int,
    val rank: Int,
    val amount: Double,
    val count: Int,
    val collected: Double,
    val completed: Int,
    val deposit: Double = 0.0,
    val sales_name: String? = null
)
