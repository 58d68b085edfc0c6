/*
 * Area pricing line with billable area, unit price and amount, all nullable.
 */
package com.brisatra.app.data.remote.api

data class RoomPriceArea(
    val billable_area: Double? = null,
    val unit_price: Double? = null,
    val amount: Double? = null,
)
