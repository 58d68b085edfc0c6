/*
 * Pairs a numeric drawing id with a URL that may be null.
 */
package com.brisatra.app.data.remote.api

data class SheetDrawingDto(
    val id: Int = 0,
    val url: String? = null,
)
