/*
 * Holds one tag: integer id, name, and an optional color and group id.
 */
package com.brisatra.app.data.remote.api

data class TagDto(
    val id: Int,
    val name: String,
    val color: String?,
    val group_id: Int?
)
