package com.brisatra.app.data.remote.api

/**
 * Only hole_no, width and height are required; shape_params values are untyped, so each must be
 * serializable.
 */
data class MeasureHoleBody(
    val hole_no: String,
    val width: Double,
    val height: Double,
    val room_id: Int? = null,
    val wall_thickness: Double? = null,
    val open_direction: String? = null,
    val hole_type: String? = null,
    val floor_height: Double? = null,
    val remark: String? = null,
    val frame_count: Int? = null,
    val glass_count: Int? = null,
    val glass_spec: String? = null,
    val shape: String? = null,
    val shape_params: Map<String, Any>? = null,
) {
    // The form AddHolesCoroutine builds a hole in: its room rides in extras, its depth is the wall thickness.
    constructor(holeName: String, width: Double, height: Double, holeType: Int?, depth: Int?, quantity: Int?, remark: String?, imageUrl: String?, extras: Map<String, Any?>?) :
        this(holeName, width, height, room_id = extras?.get("room_id") as? Int, wall_thickness = depth?.toDouble(), hole_type = holeType?.toString(), remark = remark)
}
