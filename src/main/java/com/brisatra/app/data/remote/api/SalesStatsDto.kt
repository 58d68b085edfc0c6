/*
 * Sales summary counts and amounts, where newCustomerCount and followedCount default to zero and
 * the range bounds to null.
 */
package com.brisatra.app.data.remote.api

data class SalesStatsDto(
    val reportCount: Int,
    val totalAmount: Double,
    val paidAmount: Double,
    val pendingReview: Int,
    val customerCount: Int,
    val newCustomerCount: Int = 0,
    val followedCount: Int = 0,
    val rangeStart: String? = null,
    val rangeEnd: String? = null
)
