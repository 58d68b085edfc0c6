package com.brisatra.app.data.remote.api

/** 计价明细 */
data class RoomPriceDetail(
    val area: RoomPriceArea? = null,
    val corner: RoomPriceCorner? = null,
    val sash: RoomPriceSash? = null,
    val total: Double? = null,
)
