/*
 * Carries counts and amounts for a KPI summary.
 */
package com.brisatra.app.data.remote.api

/**
 * The first five fields are required, while the five after completedCount default to zero and may
 * be omitted.
 */
data class KpiDto(
    val customerCount: Int,
    val reportCount: Int,
    val totalAmount: Double,
    val paidAmount: Double,
    val completedCount: Int,
    val depositAmount: Double = 0.0,
    val refundAmount: Double = 0.0,
    val finalReceived: Double = 0.0,
    val finalPending: Double = 0.0,
    val signCount: Int = 0,
)
