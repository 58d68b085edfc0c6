/*
 * Holds one tag group; sort order may be null, and type defaults to "normal" when omitted.
 */
package com.brisatra.app.data.remote.api

data class TagGroupDto(
    val id: Int,
    val name: String,
    val sort_order: Int?,
    val type: String? = "normal"
)
