/*
 * Holds order counts and one monthly amount, all defaulting to zero.
 */
package com.brisatra.app.data.remote.api

data class OrderStatsDto(
    val monthOrderCount: Int = 0,
    val monthOrderAmount: Double = 0.0,
    val pendingReviewCount: Int = 0,
    val completedCount: Int = 0
)
