/*
 * Holds a task's address, coordinates, remarks and site conditions as received from the server.
 */
package com.brisatra.app.data.remote.api

/**
 * Every field is nullable, so any absent value arrives as null and callers must handle that case.
 */
data class InstallNotesDto(
    val address: String?,
    val latitude: Double?,
    val longitude: Double?,
    val measure_remark: String?,
    val order_remark: String?,
    val config_remark: String?,
    val install_note: String?,
    val house_status: String?,
    val floor_film: String?,
    val old_window: String?,
    val crane: String?,
    val green_film: String?,
    val white_glue: String?,
    val elevator: String?,
    val elevator_dims: Map<String, Double>?,
    val elevator_photos: List<String>?,
    val series: String?,
    val glass: String?,
    val drainage: String?
)
