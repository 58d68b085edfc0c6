/*
 * Groups detail items under a type and date; count defaults to zero, while sum_amount and items
 * default to null when absent.
 */
package com.brisatra.app.data.remote.api

data class ManagerBizDetailDto(
    val type: String,
    val date: String,
    val count: Int = 0,
    val sum_amount: Double? = null,
    val items: List<BizDetailItemDto>? = null
)
