package com.brisatra.app.data.remote.api

/** 预填数据中的开孔 */
data class PrefillHoleDto(
    val id: Int,
    val room_id: Int? = null,
    val room_name: String? = null,
    val hole_no: String? = null,
    val width: Double? = null,
    val height: Double? = null,
    val label: String? = null,
)
