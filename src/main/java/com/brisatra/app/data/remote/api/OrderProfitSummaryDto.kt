/*
 * Aggregate counts and totals for a profit listing; every field defaults to zero.
 */
package com.brisatra.app.data.remote.api

data class OrderProfitSummaryDto(
    val order_count: Int = 0,
    val contract_total: Double = 0.0,
    val cost_total: Double = 0.0,
    val profit_total: Double = 0.0,
    val net_profit_total: Double = 0.0,
    val negative_count: Int = 0
)
