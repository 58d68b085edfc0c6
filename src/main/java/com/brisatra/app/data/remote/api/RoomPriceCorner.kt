/*
 * Corner pricing line with type, length, unit price and amount, all defaulting to null.
 */
package com.brisatra.app.data.remote.api

data class RoomPriceCorner(
    val type: String? = null,
    val length: Double? = null,
    val unit_price: Double? = null,
    val amount: Double? = null,
)
