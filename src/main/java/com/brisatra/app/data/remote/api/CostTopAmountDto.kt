/*
 * One entry of CostStatsDto.by_top, holding top, label, amount and count.
 */
package com.brisatra.app.data.remote.api

data class CostTopAmountDto(
    val top: String? = null,
    val label: String? = null,
    val amount: Double = 0.0,
    val count: Int = 0
)
