package com.brisatra.app.data.remote.api

/** 费用汇总分组 */
data class CostGroupDto(
    val label: String? = null,
    val amount: Double = 0.0,
    val count: Int = 0
)
