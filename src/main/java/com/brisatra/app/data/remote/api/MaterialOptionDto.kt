/*
 * Describes one material option: id and name must be supplied, every other field has a default,
 * and all fields except id may be null.
 */
package com.brisatra.app.data.remote.api

data class MaterialOptionDto(
    val id: Int,
    val name: String?,
    val brand: String? = null,
    val model: String? = null,
    val unit: String? = null,
    val ref_price: Double? = null,
    val track_stock: Int? = 0,
    val stock_qty: Double? = null,
    val category: String? = null,
    val freq: Int? = 0
)
