package com.brisatra.app.data.remote.api

/**
 * Holes are nested inside the room body; all fields default to null.
 */
data class MeasureRoomBody(
    val name: String? = null,
    val corner_type: String? = null,
    val corner_length: Double? = null,
    val sash_count: Int? = null,
    val product_model_id: Int? = null,
    val sort: Int? = null,
    val holes: List<MeasureHoleBody>? = null
)
