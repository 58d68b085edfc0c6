package com.brisatra.app.data.remote.api

// 产品型号
data class ProductModelDto(
    val id: Int,
    val name: String?,
    val category_name: String? = null,
    val series_name: String? = null,
    val price_type: String? = null,
    val sale_price: Double? = null,
    val sash_price: Double? = null,
    val corner_price_standard: Double? = null,
    val corner_price_bridge: Double? = null,
)
