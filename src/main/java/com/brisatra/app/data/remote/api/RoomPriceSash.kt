/*
 * Sash pricing line with count, unit price and amount, each null by default.
 */
package com.brisatra.app.data.remote.api

data class RoomPriceSash(
    val count: Int? = null,
    val unit_price: Double? = null,
    val amount: Double? = null,
)
