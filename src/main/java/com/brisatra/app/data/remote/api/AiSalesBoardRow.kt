/*
 * Per-sales aggregate row; both averages may be null, analyzed never.
 */
package com.brisatra.app.data.remote.api

data class AiSalesBoardRow(
    val sales_id: Int,
    val sales_name: String?,
    val analyzed: Int,
    val avg_intent: Double?,
    val avg_score: Double?,
)
