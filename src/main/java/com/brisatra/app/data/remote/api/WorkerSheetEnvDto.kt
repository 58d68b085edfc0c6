/*
 * Site environment for a worker sheet; elevator_dims maps keys to Double values, and media fields
 * are string lists.
 */
package com.brisatra.app.data.remote.api

data class WorkerSheetEnvDto(
    val crane: String?,
    val elevator: String?,
    val elevator_dims: Map<String, Double>?,
    val facade_photos: List<String>?,
    val outdoor_media: List<String>?,
    val indoor_media: List<String>?,
    val elevator_photos: List<String>?,
)
