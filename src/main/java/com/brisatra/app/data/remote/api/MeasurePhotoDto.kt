/*
 * Describes one task photo; when omitted, type becomes "site" and hole, room, slot and annotation
 * become null.
 */
package com.brisatra.app.data.remote.api

data class MeasurePhotoDto(
    val id: Int?,
    val task_id: Int?,
    val hole_id: Int? = null,
    val room_id: Int? = null,
    val url: String?,
    val type: String? = "site",
    val slot: String? = null,
    val annotation: String? = null
)
