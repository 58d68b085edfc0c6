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
) {
    // The form CreateRoomCoroutine builds a room in: the API keeps its name (the holes are added on their own).
    constructor(name: String, description: String, area: Double?, floor: Int, height: Int?, measureItems: List<Int>) : this(name = name)
}
