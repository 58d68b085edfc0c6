/*
 * Holds one material usage record returned by the API; only id is non-null, and amount is its own
 * field that nothing here computes from quantity and unit_price.
 */
package com.brisatra.app.data.remote.api

data class MaterialUsageDto(
    val id: Int,
    val biz_type: String?,
    val biz_id: Int?,
    val order_id: Int? = null,
    val material_id: Int?,
    val quantity: Double?,
    val unit: String? = null,
    val unit_price: Double? = null,
    val amount: Double? = null,
    val remark: String? = null,
    val status: String? = null,
    val reject_reason: String? = null,
    val created_at: String? = null,
    val material_name: String? = null,
    val category: String? = null,
    val reporter_name: String? = null,
)
