/*
 * Holds one timeline node's name, order, optional flag, status and nullable start and completion
 * times.
 */
package com.brisatra.app.data.remote.api

data class TimelineDto(
    val id: Int = 0,
    val node_name: String,
    val node_order: Int,
    val is_optional: Int = 0,
    val status: String,
    val started_at: String? = null,
    val completed_at: String? = null
)
