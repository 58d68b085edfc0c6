package com.brisatra.app.data.remote.api

/**
 * 产品配置单
 * 字段均可空
 */
data class ProductConfigDto(
    val version: Int? = null,
    val order_date: String? = null,
    val duration_days: Int? = null,
    val series: String? = null,
    val profile_color_out: String? = null,
    val profile_color_in: String? = null,
    val hardware_brand: String? = null,
    val hardware_color: String? = null,
    val glass: String? = null,
    val drainage: String? = null,
    val screens: List<ScreenItemDto>? = null,
    val screen_total: Double? = null,
    val config_remark: String? = null,
    val updated_at: String? = null,
)
