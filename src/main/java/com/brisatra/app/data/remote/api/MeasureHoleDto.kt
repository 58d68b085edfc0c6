package com.brisatra.app.data.remote.api

/**
 * 量房洞口 DTO
 */
data class MeasureHoleDto(
    val id: Int?,
    val task_id: Int?,
    val room_id: Int? = null,
    val hole_no: String?,
    val width: Double = 0.0,
    val height: Double = 0.0,
    val wall_thickness: Double? = null,
    val open_direction: String? = null,
    val hole_type: String? = null,
    val floor_height: Double? = null,
    val remark: String? = null,
    val frame_count: Int? = null,
    val glass_count: Int? = null,
    val glass_spec: String? = null,
    val shape: String? = null,
    val shape_params: Map<String, Any?>? = null,
) {
    /** 面积（m²）：宽高单位为 mm */
    val area: Double get() = (width * height) / 1_000_000.0
}
