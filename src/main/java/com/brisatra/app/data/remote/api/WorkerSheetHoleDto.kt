/*
 * Carries one hole record of a worker sheet, with its size, frame and glass counts, glass details,
 * and lists of photo and media strings.
 */
package com.brisatra.app.data.remote.api

/**
 * Only id is non-null; frame_count and glass_count default to 1 and big_glass to false when left
 * out.
 */
data class WorkerSheetHoleDto(
    val id: Int,
    val hole_no: String?,
    val hole_type: String?,
    val width: Double?,
    val height: Double?,
    val open_direction: String?,
    val remark: String?,
    val frame_count: Int? = 1,
    val glass_count: Int? = 1,
    val glass_spec: String? = null,
    val big_glass: Boolean? = false,
    val photos_actual: List<String>?,
    val photos_drawing: List<String>?,
    val media: List<String>?
)
