/*
 * Cost totals, plus top-amount entries and optional groups under a group_by value.
 */
package com.brisatra.app.data.remote.api

data class CostStatsDto(
    val total_amount: Double = 0.0,
    val total_count: Int = 0,
    val by_top: List<CostTopAmountDto> = emptyList(),
    val group_by: String? = null,
    val groups: List<CostGroupDto> = emptyList()
)
