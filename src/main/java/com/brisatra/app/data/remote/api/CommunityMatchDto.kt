package com.brisatra.app.data.remote.api

/**
 * There are no defaults, so community, distance and buildings must all be given.
 */
data class CommunityMatchDto(
    val community: String,
    val distance: Int,
    val buildings: List<BuildingDto>,
    /** The community's position, when the server knows it (both customer forms read it). */
    val latitude: Double? = null,
    val longitude: Double? = null
)
