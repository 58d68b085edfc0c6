/*
 * Carries one goods line of a worker sheet, with its quantity and arrival state; every field is
 * nullable, and arrived is false when left out.
 */
package com.brisatra.app.data.remote.api

data class WorkerSheetGoodsDto(
    val id: Int?,
    val name: String?,
    val category: String?,
    val quantity: Double?,
    val unit: String?,
    val status: String?,
    val goods_location: String?,
    val arrived_qty: Double?,
    val arrived: Boolean? = false
)
