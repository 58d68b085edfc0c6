/*
 * Groups product details: series, glazing, frame and glass totals, glass specs and goods.
 */
package com.brisatra.app.data.remote.api

/**
 * all_arrived defaults to false only when omitted.
 */
data class WorkerSheetProductsDto(
    val series: String?,
    val glazing_method: String?,
    val frame_total: Int?,
    val glass_total: Int?,
    val glass_specs: List<String>?,
    val goods: List<WorkerSheetGoodsDto>?,
    val all_arrived: Boolean? = false
)
