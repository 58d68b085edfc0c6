/*
 * Accumulated measure count, visit count and signed amount, each defaulting to zero when omitted.
 */
package com.brisatra.app.data.remote.api

data class MonthAccumDto(
    val measure_count: Int = 0,
    val visit_count: Int = 0,
    val sign_amount: Double = 0.0,
)
