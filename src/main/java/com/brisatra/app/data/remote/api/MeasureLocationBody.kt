package com.brisatra.app.data.remote.api

/** 定位打点（坐标 + 地址） */
data class MeasureLocationBody(
    val latitude: Double,                  // 纬度
    val longitude: Double,                 // 经度
    val address: String? = null,           // 地址
    val detail_address: String? = null,    // 详细地址
    val mark_located: Boolean? = null,     // 是否标记为已定位
)
