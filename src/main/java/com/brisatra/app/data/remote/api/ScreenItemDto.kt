/*
 * Holds one screen item that pairs a hole and a model with pricing fields and a remark.
 */
package com.brisatra.app.data.remote.api

/**
 * Every field defaults to null, so readers must handle any of them being absent.
 */
data class ScreenItemDto(
    val hole_id: Int? = null,
    val hole_label: String? = null,
    val model_id: Int? = null,
    val model_name: String? = null,
    val price_type: String? = null,
    val unit_price: Double? = null,
    val include_in_price: Boolean? = null,
    val remark: String? = null
)
