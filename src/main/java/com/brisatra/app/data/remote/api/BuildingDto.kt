/*
 * Names one building of a community, with an optional distance.
 */
package com.brisatra.app.data.remote.api

data class BuildingDto(
    val id: Int,
    val community: String,
    val building: String,
    val distance: Int? = null
)
